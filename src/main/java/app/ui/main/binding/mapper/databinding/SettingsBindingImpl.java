/*
 * Binds the two FrameLayouts of a LinearLayout-rooted layout to the parent's fields. mapBindings
 * fills a 3-slot array by the id table, and the constructor passes the views on, clears the root's
 * tag, stores the binding on the root and schedules a first binding pass.
 */
package app.ui.main.binding.mapper.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.yzs.dorsalin.R;

import app.ui.screen.brightness.camera.databinding.FragmentLocationBinding;

/**
 * Concrete binding for R.layout.uel ({@link FragmentLocationBinding}) with no variables.
 */
public class SettingsBindingImpl extends FragmentLocationBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mv1, 1);
        sViewsWithIds.put(R.id.ad_container, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the ad container first, so slot 2 (ad_container) comes before slot 1
        // (mv1), which becomes the page container.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
