/*
 * Binds the web-page layout R.layout.cv8 to ActivityWebViewBinding. The public constructor runs a
 * single mapBindings pass that finds the buttons, title, progress bar, WebView, overlay include
 * and ad container. The private constructor then casts each slot for the parent, tags the root
 * with this binding and queues a first rebind.
 */
package app.ui.main.binding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.yzs.dorsalin.R;
import app.base.browser.web.databinding.ActivityWebViewBinding;
import app.base.browser.web.databinding.WebOverlayBinding;

/**
 * Concrete binding for R.layout.cv8 with no variables.
 */
public class Cv8BindingImpl extends ActivityWebViewBinding {
    /**
     * Maps each view id to its slot in the bindings array, with slot 0 kept for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_back_button, 1);
        sViewsWithIds.put(R.id.web_close_button, 2);
        sViewsWithIds.put(R.id.web_title_view, 3);
        sViewsWithIds.put(R.id.web_progress_bar, 4);
        sViewsWithIds.put(R.id.web_view, 5);
        sViewsWithIds.put(R.id.web_overlay, 6);
        sViewsWithIds.put(R.id.web_ad_container, 7);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public Cv8BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private Cv8BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parameter order of the parent, not slot order, so the ad
        // container in slot 7 comes first. A missing overlay leaves slot 6 null, and null is then
        // passed instead of a WebOverlayBinding.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[7]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (bindings[6] != null) ? WebOverlayBinding.bind((View) bindings[6]) : null
            , (ProgressBar) bindings[4]
            , (TextView) bindings[3]
            , (WebView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }
}
