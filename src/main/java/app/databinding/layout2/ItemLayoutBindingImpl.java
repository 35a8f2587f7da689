/*
 * Concrete binding for the item layout, with no bindable variables. The public constructor uses
 * mapBindings to collect the root and three id-tagged children into an array, and the private
 * constructor passes the children to the base class and keeps the root. Dirty state is a single
 * long guarded by the instance lock. invalidateAll sets it and requests a rebind, and
 * executeBindings only clears it.
 */
package app.databinding.layout2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.yzs.dorsalin.R;

public class ItemLayoutBindingImpl extends ItemLayoutBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starting at -1 (all bits set) makes hasPendingBindings report true before the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public ItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots are index 0 for the root plus indices 1 to 3 registered for the three ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These indices must match the static map: slot 2 is R.id.v3j (image), slot 1 is R.id.jjq
        // (linear layout), slot 3 is R.id.ce4 (text).
        super(bindingComponent, root, 0, (ImageView)bindings[2], (LinearLayout)bindings[1], (TextView)bindings[3]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        // Clears the root's layout tag once mapBindings has used it.
        this.rootLayout.setTag((Object)null);
        // Records this binding on the root view so the view can be mapped back to it.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as handled, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    static {
        // Maps each child view id to its slot in the bindings array; slot 0 is reserved for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.jjq, 1);
        sViewsWithIds.put(R.id.v3j, 2);
        sViewsWithIds.put(R.id.ce4, 3);
    }
}
