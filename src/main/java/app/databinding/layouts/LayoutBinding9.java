/*
 * Fills a ContainerActivityBinding from R.layout.nv. mapBindings finds the included toolbar_layout
 * view in slot 1 and the container frame in slot 2, with the root LinearLayout in slot 0. The
 * constructor does not pass the included view itself; it wraps it in a new LayoutBinding15, so the
 * base class receives a binding for the toolbar layout.
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.yzs.dorsalin.R;

import app.core.ui.databinding.ContainerActivityBinding;

/**
 * Concrete binding for R.layout.nv with no variables: the included toolbar layout (bound by
 * LayoutBinding15) and the container.
 */
public class LayoutBinding9 extends ContainerActivityBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 1);
        sViewsWithIds.put(R.id.container, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public LayoutBinding9(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the included view and the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutBinding9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The nested LayoutBinding15 shares this binding's component, runs its own mapBindings
        // over the included view and schedules its own first rebind.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , new LayoutBinding15(bindingComponent, (View) bindings[1])
            );
        // Only the root's tag is cleared here; the included view's tags are handled by its own
        // binding.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
