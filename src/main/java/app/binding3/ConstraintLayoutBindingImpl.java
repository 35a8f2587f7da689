/*
 * Concrete binding for layout uy5 with no variables and no observed fields, so binding is only
 * dirty-flag bookkeeping. The static map assigns three view ids to slots 1 to 3 of a four-slot
 * array that mapBindings fills from the root view, and slot 0 holds the root ConstraintLayout. The
 * constructor passes the slots to the parent in reverse order, clears the root's tag, stores this
 * binding as the root tag and marks everything dirty.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.widget.view.ItemView;
import com.yzs.dorsalin.R;

/**
 * Data Binding实现类
 * 用于{@link R.layout.uy5}布局
 */
public class ConstraintLayoutBindingImpl extends ConstraintLayoutBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;
    
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.jcf, 1);
        viewIdMap.put(R.id.bwy, 2);
        viewIdMap.put(R.id.adm, 3);
    }

    public ConstraintLayoutBindingImpl(@Nullable final DataBindingComponent compo, @NonNull final View root) {
        // Four slots: index 0 for the root, indices 1 to 3 for the ids in viewIdMap.
        this(compo, root, ViewDataBinding.mapBindings(compo, root, 4, null, viewIdMap));
    }

    private ConstraintLayoutBindingImpl(final DataBindingComponent compo, final View root, final Object[] args) {
        super(
                compo, root, 0,
                (AppCompatImageView) args[3],
                (TextView) args[2],
                (ItemView) args[1],
                (ConstraintLayout) args[0]
        );

        // The tag is cleared before setRootTag stores this binding on the root view.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // Setting the dirty flag and requesting a rebind schedules the first executeBindings.
        invalidateAll();
    }
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object svr) {
        // With no variables, every id is reported as accepted.
        return true;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single dirty bit is written under the same lock that hasPendingBindings and
            // executeBindings take.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(final int localFieldId, final Object component, final int bindingId) {
        switch (localFieldId) {
            default: return false;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing only clears the flags.
            mDirtyFlags = 0;
        }
    }
    /**
     * The initial -1 is replaced by 1 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
}
