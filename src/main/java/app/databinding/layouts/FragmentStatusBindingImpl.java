/*
 * Concrete binding for fragment_status. One ViewDataBinding.mapBindings pass finds the root and
 * the five identified views, and the constructor hands them to the base class. No variables or
 * observable fields are tracked, so the local field count passed up is 0.
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.databinding.layouts.FragmentStatusBinding;

public class FragmentStatusBindingImpl extends FragmentStatusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 of rootTags is the root, so the id map starts at 1. The highest slot, 5, is why
        // mapBindings is asked for an array of 6.
        sViewsWithIds.put(R.id.bannerView, 1);
        sViewsWithIds.put(R.id.contentView, 2);
        sViewsWithIds.put(R.id.fragmentContainer, 3);
        sViewsWithIds.put(R.id.loadingView, 4);
        sViewsWithIds.put(R.id.messageText, 5);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public FragmentStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and fills an array of 6 slots: the root plus the
        // five views named in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6,
                INCLUDES, sViewsWithIds));
    }

    private FragmentStatusBindingImpl(DataBindingComponent bindingComponent, View view, Object[] rootTags) {
        super(bindingComponent, view, 0, (android.widget.FrameLayout) rootTags[1], (android.widget.FrameLayout) rootTags[2], (android.widget.FrameLayout) rootTags[3], (android.widget.LinearLayout) rootTags[4], (android.widget.TextView) rootTags[5]);
        this.rootLayout = (android.widget.FrameLayout) rootTags[0];
        // The layout's marker tag on the root is cleared before setRootTag stores this binding on
        // the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Marks every binding dirty and schedules the first rebind.
        invalidateAll();
    }
}
