/*
 * Binds an ItemState to a layout with an image and a label. Setting the model marks a dirty bit
 * and requests a rebind, and executeBindings later copies the model's icon resource and text into
 * the two views. Dirty bits are read and cleared under the instance lock, so updates from several
 * threads merge into one pending pass.
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.BindingVariables;
import app.clean.dialog.ItemState;

public class IconTextBinding extends BaseIconBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so hasPendingBindings reports work even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mboundView0;

    public IconTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: index 0 is the root layout, 1 the image and 2 the label. With no
        // id map, views are found only by their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IconTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the tags that were used to locate these views during mapping.
        this.iconView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 falls inside the 0x3 mask tested in executeBindings, so a full invalidate
            // rewrites both views even when the model is unchanged.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.MODEL == variableId) {
            setViewModel((ItemState) variable);
        }
        else {
            // Any id other than MODEL is rejected with false and leaves the binding untouched.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ItemState viewModel) {
        this.itemState = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.MODEL);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0, so no change
        // notification ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot-and-clear under the lock means a setViewModel that arrives during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelIconRes = 0;
        ItemState model = itemState;
        java.lang.String modelText = null;

        // Example: setViewModel(state) leaves the flags at 0x1, 0x1 & 0x3 is nonzero, so the icon
        // and the text are both read and applied.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model binds resource 0 and null text, which blanks both views instead of
                // keeping the previous item's values.
                if (model != null) {
                    // read model.iconRes
                    modelIconRes = model.getIconRes();
                    // read model.text
                    modelText = model.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.iconView.setImageResource(modelIconRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, modelText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
