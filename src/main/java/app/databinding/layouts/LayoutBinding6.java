/*
 * Fills a RewardDialogBinding from the ki9 layout in one mapBindings pass. The tagged
 * descriptionText goes to slot 1. The two lists, the Lottie animation view and the confirm and
 * skip buttons, found by id, go to slots 2 to 6, and the root LinearLayout goes to slot 0.
 * Everything beyond construction comes from RewardDialogBinding.
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.yzs.dorsalin.R;
import app.clean.dialog.RewardDialogBinding;

/**
 * Concrete binding for R.layout.ki9: the policyText of its view model.
 */
public class LayoutBinding6 extends RewardDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is taken by the tagged descriptionText, so id-mapped views begin at 2.
        sViewsWithIds.put(R.id.reward_recycler_view, 2);
        sViewsWithIds.put(R.id.reward_tag_recycler_view, 3);
        sViewsWithIds.put(R.id.reward_animation_view, 4);
        sViewsWithIds.put(R.id.reward_confirm_button, 5);
        sViewsWithIds.put(R.id.reward_skip_button, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public LayoutBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root, one tagged view and five id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count handed to the base binding. The view order must match the
        // RewardDialogBinding constructor, because both RecyclerViews and both button TextViews
        // share types.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[3]
            , (LottieAnimationView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // Clears the binding marker on the one tag-found child.
        this.descriptionText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
