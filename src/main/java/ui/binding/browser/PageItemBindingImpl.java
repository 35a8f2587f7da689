/*
 * Concrete binding for the sfi layout with no variables and no expressions. The constructor walks
 * the view tree once to collect the root and five id-tagged views, then hands them to the
 * superclass fields. The dirty-flag methods only record whether a rebind is pending, and
 * executeBindings writes nothing to the views.
 */
package ui.binding.browser;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

public class PageItemBindingImpl extends PageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings. Slot 0 is the root, so
     * these slots run from 1 to 5, which is why the array size passed below is 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fnh, 1);
        sViewsWithIds.put(R.id.org, 2);
        sViewsWithIds.put(R.id.qvn, 3);
        sViewsWithIds.put(R.id.civ, 4);
        sViewsWithIds.put(R.id.j8_, 5);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * The value -1 marks the binding dirty until the first executeBindings; invalidateAll then
     * sets it to 1 and schedules a pass through requestRebind.
     */
    private long mDirtyFlags = -1L;
    public PageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6,
                INCLUDES, sViewsWithIds));
    }

    private PageItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] rootTags) {
        // The slot numbers from sViewsWithIds decide which field gets which view: slot 1 (fnh) is
        // the container, 2 (org) the icon, 3 (qvn) the subtitle, 4 (civ) the title and 5 (j8_) the
        // close image.
        super(bindingComponent, view, 0, (ImageView) rootTags[2], (TextView) rootTags[4],
                (ImageView) rootTags[5], (TextView) rootTags[3], (android.widget.FrameLayout) rootTags[1]);
        this.rootLayout = (ConstraintLayout) rootTags[0];
        // The root's layout tag is cleared after lookup, then setRootTag stores this binding on
        // the view so that later lookups on the same view find it.
        this.rootLayout.setTag(null);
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
        // This returns true for any id but does not keep the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
