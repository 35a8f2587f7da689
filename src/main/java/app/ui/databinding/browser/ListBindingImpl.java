/*
 * Concrete binding for the list layout. Views are mapped by id into an array and passed to the
 * parent, and a single dirty flag tracks whether a rebind is pending. executeBindings clears that
 * flag without binding any data.
 */
package app.ui.databinding.browser;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.yzs.dorsalin.R;

public class ListBindingImpl extends ListBinding {
    @Nullable
    public static final SparseIntArray sIdMap;

    @NonNull
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    static {
        // Slot 0 is the root, and these ids fill slots 1 to 3. The constructor reads the header
        // from slot 3, the label from slot 1 and the recycler from slot 2, so this map decides
        // which view each parameter receives.
        sIdMap = new SparseIntArray();
        sIdMap.put(R.id.ce4, 1);
        sIdMap.put(R.id.q2a, 2);
        sIdMap.put(R.id.smh, 3);
    }

    public ListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sIdMap));
    }

    private ListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order (header, label, recycler), not slot order.
        // Pairing a slot with the wrong parameter would cast the wrong view and throw
        // ClassCastException.
        super(bindingComponent, root, 0,
                (TextView) bindings[3],
                (TextView) bindings[1],
                (RecyclerView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag to 1 marks a full rebind. requestRebind then schedules
            // executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only work done, because the layout has no bound
            // expressions.
            this.dirtyFlags = 0;
        }
    }
}
