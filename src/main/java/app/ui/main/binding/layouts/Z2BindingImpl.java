/*
 * Binds the six id-mapped views of a LinearLayout-rooted layout (two text views, a LinearLayout
 * and three image views) to the parent's fields. mapBindings fills a 7-slot array by the id table,
 * with slot 0 holding the root. The constructor passes slots 1 to 6 on in order, stores the
 * binding on the root and schedules a first binding pass.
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
import app.ui.binding2.ImageItemBinding;

/**
 * Concrete binding for R.layout.z2 with no variables.
 */
public class Z2BindingImpl extends ImageItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each slot number is the index read in the private constructor, so a change here needs
        // the same change there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.ll_images, 2);
        sViewsWithIds.put(R.id.iv_image_1, 3);
        sViewsWithIds.put(R.id.iv_image_2, 4);
        sViewsWithIds.put(R.id.iv_image_3, 5);
        sViewsWithIds.put(R.id.tv_author, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public Z2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private Z2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
