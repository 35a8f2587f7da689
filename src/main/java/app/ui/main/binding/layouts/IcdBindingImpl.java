/*
 * Binds the loading-state layout R.layout.icd to LoadingStateBinding and tracks pending work with
 * one dirty flag. The layout has no variables, so a rebind only clears that flag. invalidateAll
 * sets the flag and requests a rebind, and executeBindings clears it. hasPendingBindings reports
 * whether the flag is still set.
 */
package app.ui.main.binding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;
import app.ui.binding2.LoadingStateBinding;

/**
 * Concrete binding for R.layout.icd with no variables.
 */
public class IcdBindingImpl extends LoadingStateBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_loading_state_1, 1);
        sViewsWithIds.put(R.id.layout_loading_state_2, 2);
        sViewsWithIds.put(R.id.layout_loading_state_3, 3);
    }

    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Starts at -1, with every bit set. The invalidateAll call in the constructor narrows it to
     * 0x1, and executeBindings brings it to 0, after which hasPendingBindings returns false.
     */
    private long mDirtyFlags = -1L;

    public IcdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots: the root plus the three loading-state views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private IcdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ProgressBar) bindings[2]
            , (ConstraintLayout) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes and reads of the flag hold the lock on this object, so a bind on one thread and a
        // check on another see the same value.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps nothing, because the binding stores no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
