package app.databinding.base;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the app's bindings that bind one variable and observe no field: the generated dirty-flag work
 * (flag 0x1 the variable, 0x2 all). A binding answers setVariable for its variable, sets it through
 * {@link #variableChanged} and binds its views from it in {@link #bindVariable}.
 */
public abstract class VariableBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    protected VariableBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** Binds the views from the variable, once it changed or all was invalidated. */
    protected abstract void bindVariable();

    /** Marks the variable (BindingVariables id variableId) changed, tells its listeners and rebinds. */
    protected void variableChanged(int variableId) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(variableId);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            bindVariable();
        }
    }
}
