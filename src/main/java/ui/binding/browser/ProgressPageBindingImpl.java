/*
 * Concrete binding for the pca layout with no variables and no expressions. The constructor runs
 * mapBindings once to collect the root and three id-tagged views, then passes them to the
 * superclass fields. The dirty flag only tracks whether a rebind is pending, and executeBindings
 * does no view work.
 */
package ui.binding.browser;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

public class ProgressPageBindingImpl extends ProgressPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Gives each view id its slot in the mapBindings array. The root takes slot 0 and these take
     * slots 1 to 3, which gives the size of 4 used below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivf, 1);
        sViewsWithIds.put(R.id.e5o, 2);
        sViewsWithIds.put(R.id.hmr, 3);
    }

    private long mDirtyFlags = -1L;

    public ProgressPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4,
                INCLUDES, sViewsWithIds));
    }

    private ProgressPageBindingImpl(DataBindingComponent bindingComponent, View view, Object[] rootTags) {
        // Slot order sets the fields: 1 (ivf) becomes contentFrame, 2 (e5o) progressBar, 3 (hmr)
        // loadingContainer and 0, the root, rootLayout.
        super(bindingComponent, view, 0, (android.widget.FrameLayout) rootTags[3], (android.widget.FrameLayout) rootTags[1],
                (ProgressBar) rootTags[2], (ConstraintLayout) rootTags[0]);
        // The superclass sets rootLayout during super(), so the field is ready here before its tag
        // is cleared and the binding is stored on the view.
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted with true, and no value is kept.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
