/*
 * Binds R.layout.k98 to Logger5. The layout is a refreshable list screen with an empty state,
 * keyword text and a retry button. A single mapBindings pass fills six slots. The private
 * constructor casts them and wraps the empty-state view in its own EmptyStateBinding. It then tags
 * the root with this binding and queues a first rebind.
 */
package app.ui.main.binding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.refresh.XSwipeRefreshLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.yzs.dorsalin.R;
import app.ui.binding2.EmptyStateBinding;
import app.ui.binding2.Logger5;

/**
 * Concrete binding for R.layout.k98 with no variables.
 */
public class K98BindingImpl extends Logger5 {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is kept for the root, so these ids run from 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_state, 1);
        sViewsWithIds.put(R.id.keyword_text, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.retry_button, 4);
        sViewsWithIds.put(R.id.swipe_refresh, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public K98BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private K98BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is an included layout, so the parent receives an EmptyStateBinding rather than
        // the raw view. The retry button in slot 4 is cast to ImageView.
        super(bindingComponent, root, 0
            , EmptyStateBinding.bind((View) bindings[1])
            , (TextView) bindings[2]
            , (RecyclerView) bindings[3]
            , (ImageView) bindings[4]
            , (XSwipeRefreshLayout) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
