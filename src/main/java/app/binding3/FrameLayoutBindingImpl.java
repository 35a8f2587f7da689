/*
 * Concrete binding for layout ew2 whose only mapped view is the root FrameLayout, kept in the
 * frameLayout field. mapBindings is given one slot and no id map, so slot 0 receives the root. It
 * has no variables or observed fields; invalidateAll sets the dirty flag and executeBindings
 * clears it.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data Binding実装クラス
 * {@link R.layout.ew2} レイアウトを使用
 */
public class FrameLayoutBindingImpl extends ContainerBinding {
    public FrameLayoutBindingImpl(@Nullable final DataBindingComponent component, @NonNull final View room) {
        this(component, room, ViewDataBinding.mapBindings(component, room, 0x1, null, null));
    }

    private FrameLayoutBindingImpl(final DataBindingComponent component, final View room, final Object[] dataStamps) {
        super(component, room, 0);

        // Slot 0 must hold a FrameLayout; any other root type fails this cast.
        this.frameLayout = (FrameLayout) dataStamps[0x00];
        this.frameLayout.setTag(null);
        setRootTag(room);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object object) {
        return true;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is used, so a pending rebind means mDirtyFlags equals 1.
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                break;
            }
        }
        // No local field is observed, so every change is reported as not handled.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0x0;
        }
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0;
        }
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout frameLayout;
}
