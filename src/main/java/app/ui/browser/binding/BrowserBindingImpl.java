/*
 * Concrete browser binding with no bindable variables. mapBindings gathers the root and six
 * id-tagged views into a seven-slot array. The private constructor passes six of those views in
 * the order the base constructor expects and keeps the root as rootLayout. Dirty tracking is one
 * long under the instance lock: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it without touching any view.
 */
package app.ui.browser.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.yzs.dorsalin.R;

public class BrowserBindingImpl extends BrowserBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids take
        // slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.atm, 1);
        sViewsWithIds.put(R.id.gpp, 2);
        sViewsWithIds.put(R.id.rd3, 3);
        sViewsWithIds.put(R.id.om0, 4);
        sViewsWithIds.put(R.id.urt, 5);
        sViewsWithIds.put(R.id.rq1, 6);
    }

    /**
     * Starting at -1 keeps hasPendingBindings true until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    public BrowserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots are the root plus the six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private BrowserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (R.id.urt) becomes urlText, slot 6 (R.id.rq1) closeIcon, slot 3 (R.id.rd3)
        // titleText, slot 2 (R.id.gpp) countText, slot 1 (R.id.atm) backIcon and slot 4 (R.id.om0)
        // the unstored extra text. Any change to the static map must be matched here.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
        );

        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has used it.
        rootLayout.setTag(null);

        // Records this binding on the root view so the view can be mapped back to it.
        setRootTag(root);

        // Marks the binding dirty and schedules the first, empty, bind pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    /**
     * No variables are bound in this layout; only the dirty flags are cleared.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object altVariables) {
        // Any variable id is reported as handled, but the value is discarded.
        return true;
    }

}
