/*
 * Concrete binding for layout g6q, whose ConstraintLayout root holds a title TextView and a tag
 * TextView. It has no variables. The constructor maps the views once and hands both TextViews to
 * HealthItemBinding.
 */
package app.feature.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.yzs.dorsalin.R;
import app.binding.mapper.main.HealthItemBinding;

/**
 * Concrete binding for R.layout.g6q with no variables.
 */
public class MainItemBinding extends HealthItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The values are slots in the array that mapBindings fills. Slot 0 is the root, so the ids
        // take slots 1 and 2.
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.tag_view, 2);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public MainItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 3 covers the root plus the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private MainItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts take the slots in the order set in the static block: 1 is the title and 2 is
        // the tag.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so that binding the same view again can find it.
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }
}
