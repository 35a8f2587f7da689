/*
 * Builds the splash binding: the layout's views are mapped once into an array indexed by the
 * numbers in sViewsWithIds, and the container and progress bar are taken from that array for
 * SplashBinding.
 */
package lib.ads.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

public class SplashBindingImpl extends SplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The values are slots in the mapBindings result; slot 0 holds the root view, so ids start
        // at 1 and the array size passed below is 3.
        sViewsWithIds.put(R.id.ad_container, 1);
        sViewsWithIds.put(R.id.loading_view, 2);
    }

    public SplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDES, sViewsWithIds));
    }

    private SplashBindingImpl(DataBindingComponent bindingComponent, View view, Object[] rootTags) {
        super(bindingComponent, view, 0, (FrameLayout) rootTags[1], (ProgressBar) rootTags[2]);
        ((FrameLayout) rootTags[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
