/*
 * Binds a layout whose root holds a toolbar. mapBindings scans the root for two views, the root at
 * slot 0 and the toolbar at slot 1. The private constructor hands the toolbar to the base class,
 * clears the root's tag, sets the binding as the root tag and calls invalidateAll to schedule the
 * first bind.
 */
package app.download.receiver.web.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

public class WebBindingImpl extends WebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The value 1 is the slot that receives the toolbar view, so it must match the rootTags[1]
        // cast in the private constructor.
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    public WebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2,
                INCLUDES, sViewsWithIds));
    }

    private WebBindingImpl(DataBindingComponent bindingComponent, View view, Object[] rootTags) {
        super(bindingComponent, view, 0, (Toolbar) rootTags[1]);
        ((View) rootTags[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
