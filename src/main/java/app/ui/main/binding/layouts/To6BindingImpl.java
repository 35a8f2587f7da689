/*
 * Binds the cache screen layout R.layout.to6 to CacheItemBinding. A single mapBindings pass over
 * five slots finds a progress bar, an empty-state include, a TabLayout and a ViewPager. These are
 * passed to the parent, with the empty state wrapped in an EmptyStateBinding. The root
 * LinearLayout is then tagged with this binding, and a first rebind is queued.
 */
package app.ui.main.binding.layouts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import app.ui.binding2.CacheItemBinding;
import app.ui.binding2.EmptyStateBinding;
import com.google.android.material.tabs.TabLayout;
import com.yzs.dorsalin.R;

/**
 * Concrete binding for R.layout.to6 with no variables.
 */
public class To6BindingImpl extends CacheItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cache_progress_bar, 1);
        sViewsWithIds.put(R.id.cache_empty_state, 2);
        sViewsWithIds.put(R.id.cache_tab_layout, 3);
        sViewsWithIds.put(R.id.cache_view_pager, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public To6BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private To6BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is an included layout, so the parent receives it as its own EmptyStateBinding
        // rather than as a View.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[1]
            , EmptyStateBinding.bind((View) bindings[2])
            , (TabLayout) bindings[3]
            , (ViewPager) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag on the root before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
