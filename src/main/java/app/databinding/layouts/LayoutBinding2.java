/*
 * Fills a DeleteAccountDialogBinding from the oxo layout in one mapBindings pass. The two text
 * views found by tag fill slots 1 and 2. The checkbox and the two buttons found by id fill slots 3
 * to 5, and the root ConstraintLayout fills slot 0. Binding behaviour beyond construction is
 * inherited from DeleteAccountDialogBinding.
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

/**
 * Concrete binding for R.layout.oxo: the terms and policy texts of its view model.
 */
public class LayoutBinding2 extends DeleteAccountDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids start at 3 because slots 1 and 2 hold the two tagged text views.
        sViewsWithIds.put(R.id.agree_check_box, 3);
        sViewsWithIds.put(R.id.confirm_button, 4);
        sViewsWithIds.put(R.id.cancel_button, 5);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, two tagged texts and three id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, the number of observable fields the base binding can
        // track.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (CheckBox) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // Only the tag-found views and the root carry binding tags, so only these are cleared.
        this.agreementTextView.setTag(null);
        this.policyTextView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
