/*
 * Concrete binding for R.layout.tca. mapBindings fills a three-slot array with the root
 * ConstraintLayout, the view with id text and the view with id icon. These are cast to TextView
 * and ImageView and handed to CopyItemViews in that order.
 */
package app.databinding7.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.yzs.dorsalin.R;
import app.main.tips.ui.databinding.CopyItemViews;

/**
 * Concrete binding for R.layout.tca with no variables.
 */
public class ThirdLayoutBinding extends CopyItemViews {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text, 1);
        sViewsWithIds.put(R.id.icon, 2);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public ThirdLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ThirdLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is text and slot 2 is icon, as set in sViewsWithIds. Swapping them there without
        // swapping them here would make the casts fail.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
