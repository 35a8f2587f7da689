/*
 * Binds R.layout.item_tile to TileBinding. A single mapBindings pass finds the title, author and
 * image views, and the private constructor passes them, cast, to the parent. The root LinearLayout
 * stays in slot 0 and is then tagged with this binding.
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
import app.ui.binding2.TileBinding;

/**
 * Concrete binding for R.layout.item_tile with no variables.
 */
public class ItemTileBindingImpl extends TileBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot numbers differ from those of item_card: here the title is slot 1 and the image
        // is slot 3. The casts therefore cannot be copied between the two classes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.author, 2);
        sViewsWithIds.put(R.id.image, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public ItemTileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots: the root plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemTileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            );
        // Clears the tag on the root. setRootTag then attaches this binding, and invalidateAll
        // queues the first rebind.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
