/*
 * Binds the tabbed browser layout, whose LinearLayout root holds the tab strip and the ViewPager2
 * that the parent binding exposes as fields. The public constructor collects the layout's views
 * once through mapBindings and passes the array to the private constructor. That constructor casts
 * each slot to its view type and then schedules a first binding pass.
 */
package app.feature.track.binding.impl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.feature.home.main.databinding.ActivityTabbedBrowserBinding;

public class TrackBinderImpl1 extends ActivityTabbedBrowserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 of the mapped array is the root, so the id-matched views take slots 1 and 2. The
        // count 3 passed to mapBindings has to cover all three slots.
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public TrackBinderImpl1(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3,
                INCLUDES, sViewsWithIds));
    }

    private TrackBinderImpl1(DataBindingComponent bindingComponent, View view, Object[] rootTags) {
        super(bindingComponent, view, 0, (com.google.android.material.tabs.TabLayout) rootTags[1], (androidx.viewpager2.widget.ViewPager2) rootTags[2]);
        this.rootLayout = (android.widget.LinearLayout) rootTags[0];
        // Clears the tag that mapBindings read off the root. setRootTag then stores this binding
        // on the view, so that view maps back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Flags every binding as dirty so the first pending pass runs, even though this layout has
        // no variables.
        invalidateAll();
    }
}
