/*
 * Binds the list-item layout R.layout.gh3 to ItemBinding. A single mapBindings pass fills a
 * 13-slot array, with the root in slot 0 and twelve views found by id after it. The private
 * constructor casts each slot to the type the parent expects. It then replaces the tag on the root
 * with this binding and calls invalidateAll to queue a first rebind.
 */
package app.ui.main.binding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.yzs.dorsalin.R;
import app.ui.binding2.ItemBinding;

/**
 * Concrete binding for R.layout.gh3 with no variables.
 */
public class Gh3BindingImpl extends ItemBinding {
    /**
     * This id-to-slot table fixes the indexes that the private constructor reads, so changing a
     * number here means changing the matching cast.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_view, 1);
        sViewsWithIds.put(R.id.content_container, 2);
        sViewsWithIds.put(R.id.icon_view, 3);
        sViewsWithIds.put(R.id.title_view, 4);
        sViewsWithIds.put(R.id.subtitle_view, 5);
        sViewsWithIds.put(R.id.action_container, 6);
        sViewsWithIds.put(R.id.divider_view, 7);
        sViewsWithIds.put(R.id.action_button_view, 8);
        sViewsWithIds.put(R.id.close_view, 9);
        sViewsWithIds.put(R.id.logo_view, 10);
        sViewsWithIds.put(R.id.mark_view, 11);
        sViewsWithIds.put(R.id.media_container, 12);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public Gh3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus 12 ids. An id mapped past slot 12 would fall outside the array
        // unless this count grows too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private Gh3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in index order from 1 to 12, which matches the parameter order of the
        // parent. The divider in slot 7 is passed as a plain View.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (FrameLayout) bindings[6]
            , (View) bindings[7]
            , (TextView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (TextView) bindings[11]
            , (FrameLayout) bindings[12]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
