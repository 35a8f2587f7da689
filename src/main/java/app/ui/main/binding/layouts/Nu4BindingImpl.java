/*
 * Binds the row layout R.layout.nu4, which TextListAdapter inflates, to ItemLayoutBinding. A
 * single mapBindings pass fills nine slots, and the private constructor casts them for the parent.
 * One dirty flag tracks pending work. invalidateAll sets the flag and requests a rebind, and
 * executeBindings clears it because there are no variables to apply. hasPendingBindings reports
 * whether the flag is set.
 */
package app.ui.main.binding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.RunningBorderView;
import androidx.appcompat.widget.fontscale.FontScaleMarkView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.yzs.dorsalin.R;
import app.ui.binding2.ItemLayoutBinding;

/**
 * Concrete binding for R.layout.nu4 with no variables.
 */
public class Nu4BindingImpl extends ItemLayoutBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.l_item_title1, 1);
        sViewsWithIds.put(R.id.l_item_layout, 2);
        sViewsWithIds.put(R.id.l_item_logo2, 3);
        sViewsWithIds.put(R.id.l_item_title3, 4);
        sViewsWithIds.put(R.id.l_item_title31, 5);
        sViewsWithIds.put(R.id.l_item_logo3, 6);
        sViewsWithIds.put(R.id.l_item_button, 7);
        sViewsWithIds.put(R.id.l_item_div, 8);
    }

    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Starts at -1, with every bit set. The invalidateAll call in the constructor sets it to 0x1,
     * and executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1L;

    public Nu4BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots: the root plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private Nu4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes these in its own parameter order, not slot order. Slot 4, the title,
        // comes first, and slot 1, the ConstraintLayout, comes last. Each cast must therefore
        // match the parameter at its position rather than its slot.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (RunningBorderView) bindings[8]
            , (ImageButton) bindings[7]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[3]
            , (FontScaleMarkView) bindings[6]
            , (ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this object guards the flag, so a bind on one thread and a check on another
        // see the same value.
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
        // Accepts any id and stores nothing, because the layout declares no variables.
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
