/*
 * Concrete binding for layout xd3, whose ConstraintLayout root holds a promotion TextView, a
 * RecyclerView, an ad container and a fragment container. It has no variables. The constructor
 * maps the views once and passes them to PrivacyFragmentBinding in slot order.
 */
package app.feature.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.yzs.dorsalin.R;
import app.main.binding.fragment.PrivacyFragmentBinding;

/**
 * Concrete binding for R.layout.xd3 with no variables.
 */
public class MainPanelBinding extends PrivacyFragmentBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is the view's slot in the array that mapBindings fills. Slot 0 is the root,
        // so the four ids take slots 1 to 4.
        sViewsWithIds.put(R.id.promotion_container, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.ad_container, 3);
        sViewsWithIds.put(R.id.fragment_container, 4);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public MainPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 covers the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MainPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot order 1 to 4, so changing a slot in the static block means
        // reordering these arguments too.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (RecyclerView) bindings[2]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag, which is used only while mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so that binding it again can find it.
        setRootTag(root);
        invalidateAll();
    }
}
