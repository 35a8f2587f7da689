/*
 * Binds R.layout.sfa to FontScaleBinding. A single mapBindings pass finds a title, image, divider,
 * logo, brand name, label, action button and close button by id. The private constructor passes
 * them, cast in slot order from 1 to 8, to the parent. The root is then tagged with this binding,
 * and a first rebind is queued.
 */
package app.ui.main.binding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.yzs.dorsalin.R;
import app.ui.binding2.FontScaleBinding;

/**
 * Concrete binding for R.layout.sfa with no variables.
 */
public class SfaBindingImpl extends FontScaleBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.iv_logo, 4);
        sViewsWithIds.put(R.id.tv_brand_name, 5);
        sViewsWithIds.put(R.id.tv_label, 6);
        sViewsWithIds.put(R.id.btn_action, 7);
        sViewsWithIds.put(R.id.btn_close, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public SfaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots: the root plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private SfaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btn_action in slot 7 is cast to TextView and btn_close in slot 8 to ImageView. The views
        // in the layout must have those types, or the cast fails when the binding is built.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (View) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
