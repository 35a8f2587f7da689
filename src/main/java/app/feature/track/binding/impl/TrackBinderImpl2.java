/*
 * Binds the tab's custom view, whose LinearLayout root holds an icon and a title text that the
 * parent binding exposes as fields. The public constructor maps the views once and hands the array
 * to the private constructor. That constructor casts the array's slots, clears the root's tag and
 * registers itself on the view before the first pass.
 */
package app.feature.track.binding.impl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.main.widget.tab.binding.TabViewBinding;

public class TrackBinderImpl2 extends TabViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The ids map to slots 1 and 2 because slot 0 is kept for the root. The icon lands in slot
        // 1 and the title in slot 2, which matches the casts below.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.titleText, 2);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public TrackBinderImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3,
                INCLUDES, sViewsWithIds));
    }

    private TrackBinderImpl2(DataBindingComponent bindingComponent, View view, Object[] rootTags) {
        // Slot order must follow the map above: the ImageView comes first and the TextView second.
        // A mismatch fails the cast when the binding is built.
        super(bindingComponent, view, 0, (android.widget.ImageView) rootTags[1], (android.widget.TextView) rootTags[2]);
        this.rootLayout = (android.widget.LinearLayout) rootTags[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
