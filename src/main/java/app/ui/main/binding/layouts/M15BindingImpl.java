/*
 * Binds R.layout.m15 to the news ItemBinding. The layout is a FrameLayout that holds an empty
 * state, a swipe-refresh wrapper and a RecyclerView. mapBindings finds the views once and places
 * them in four slots. The private constructor wraps the empty-state include in an
 * EmptyViewBinding, casts the rest, tags the root and queues a first rebind.
 */
package app.ui.main.binding.layouts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.refresh.XSwipeRefreshLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import app.core.feature.news.binding.EmptyViewBinding;
import app.core.feature.news.binding.ItemBinding;
import com.yzs.dorsalin.R;

/**
 * Concrete binding for R.layout.m15 with no variables.
 */
public class M15BindingImpl extends ItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_empty_state, 1);
        sViewsWithIds.put(R.id.item_swipe_refresh, 2);
        sViewsWithIds.put(R.id.item_recycler_view, 3);
    }

    @NonNull
    private final FrameLayout mboundView0;

    public M15BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots: the root plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private M15BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The empty state is an included layout, so slot 1 reaches the parent as its own binding
        // rather than as a View.
        super(bindingComponent, root, 0
            , EmptyViewBinding.bind((View) bindings[1])
            , (XSwipeRefreshLayout) bindings[2]
            , (RecyclerView) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
