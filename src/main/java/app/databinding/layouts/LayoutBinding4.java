/*
 * Fills a ClearCacheDialogBinding from the wnw layout in one mapBindings pass. The tagged linkText
 * goes to slot 1. The two lists, the checkbox and the two buttons, found by id, go to slots 2 to
 * 6, and the root LinearLayout goes to slot 0. Binding behaviour beyond construction is inherited
 * from ClearCacheDialogBinding.
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;

import com.yzs.dorsalin.R;

/**
 * Concrete binding for R.layout.wnw: the policyText of its view model.
 */
public class LayoutBinding4 extends ClearCacheDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids start at 2 because slot 1 holds the tagged linkText.
        sViewsWithIds.put(R.id.cache_recycler_view, 2);
        sViewsWithIds.put(R.id.item_recycler_view2, 3);
        sViewsWithIds.put(R.id.clear_check_box, 4);
        sViewsWithIds.put(R.id.clear_button, 5);
        sViewsWithIds.put(R.id.clear_cancel_button, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public LayoutBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, one more than the highest index 6 in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the base binding can track one observable field.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[3]
            , (CheckBox) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // Among the child views only linkText was found by tag, so only its tag is cleared besides
        // the root's.
        this.linkText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
