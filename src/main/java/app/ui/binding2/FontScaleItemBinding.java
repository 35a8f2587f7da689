/*
 * Binds a layout with three FontScaleTextViews under a root ConstraintLayout and no bindable
 * variables, so its binding pass only clears dirty flags. sViewsWithIds maps each view id to a
 * slot in the four-slot array built by mapBindings. The private constructor hands those slots to
 * the superclass.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.fontscale.FontScaleTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

public class FontScaleItemBinding extends BaseFontScaleBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        // Slot 0 is left for the root, which the private constructor casts to ConstraintLayout.
        sViewsWithIds.put(R.id.qv4, 1);
        sViewsWithIds.put(R.id.m8u, 2);
        sViewsWithIds.put(R.id.ks8, 3);
    }

    public FontScaleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No variables or expressions exist, so clearing the flags is the whole binding work.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    private FontScaleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FontScaleTextView) bindings[3], (FontScaleTextView) bindings[2], (FontScaleTextView) bindings[1], (ConstraintLayout) bindings[0]);
        // invalidateAll below overwrites this -1 with 1 and requests a rebind, so a first
        // executeBindings is pending after construction.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled without storing it.
        return true;
    }
}
