/*
 * Fills a RecyclerPageBinding from the xv6 layout and keeps its title and subtitle texts in step
 * with a MenuFragment.MenuItem view model. One mapBindings pass finds the views: the container in
 * slot 0, the two tagged texts in slots 1 and 2, and the divider and list by id in slots 3 and 4.
 * All state is one dirty mask guarded by synchronized(this). setViewModel and invalidateAll set
 * bits and request a rebind. executeBindings takes and clears the mask, then copies the model's
 * title and summary into the text views.
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.BindingVariables;
import app.ui.menu.MenuFragment;
import com.yzs.dorsalin.R;

/**
 * Concrete binding for R.layout.xv6 ({@link RecyclerPageBinding}): the page's heading entry (title and
 * summary) above its list.
 */
public class LayoutBinding12 extends RecyclerPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    /**
     * Bit 0x1 means the view model changed; bit 0x2 means everything is invalid. Starting at -1
     * sets every bit, so the mask reads dirty even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public LayoutBinding12(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root at 0, the tagged title and subtitle at 1 and 2, and the id-mapped
        // divider and list at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutBinding12(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (View) bindings[3]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the marker tags that mapBindings used to find these views.
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 2 rather than OR-ing drops a pending 0x1 bit. executeBindings treats both
            // bits alike through its 0x3 mask, so nothing is lost.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set counts as a pending bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only VIEW_MODEL is applied; any other id returns false and stores nothing. A value of
        // another type throws ClassCastException at the cast.
        if (BindingVariables.VIEW_MODEL == variableId) {
            setViewModel((MenuFragment.MenuItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MenuFragment.MenuItem viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR-ing keeps a pending full invalidation (0x2) alongside the new 0x1 bit.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about VIEW_MODEL before the rebind is scheduled.
        notifyPropertyChanged(BindingVariables.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and this never asks for
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the mask under one lock means a setViewModel arriving mid-bind sets
        // a fresh bit and gets its own rebind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MenuFragment.MenuItem viewModel = mViewModel;
        java.lang.CharSequence viewModelTitle = null;
        java.lang.String viewModelSummary = null;

        // Either bit triggers the read. For example, after invalidateAll the mask is 2, and 2 & 3
        // = 2; after setViewModel alone it is 1, and 1 & 3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model both values stay null, so the two texts are cleared.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.summary
                    viewModelSummary = viewModel.getSummary();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // setText(null) shows an empty text, not the word null.
            this.titleText.setText(viewModelTitle);
            this.subtitleText.setText(viewModelSummary);
        }
    }
}
