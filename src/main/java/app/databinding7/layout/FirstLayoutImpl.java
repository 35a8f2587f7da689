/*
 * Concrete binding for R.layout.mfw. One mapBindings pass finds the root ConstraintLayout and the
 * three TextViews with ids content, expand_text and uk9. They are cast by slot and passed to
 * TipItemViews in that order. The root's tag is cleared and the root is tagged with this binding
 * before invalidateAll runs.
 */
package app.databinding7.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.yzs.dorsalin.R;
import app.main.tips.ui.databinding.TipItemViews;

/**
 * Concrete binding for R.layout.mfw with no variables.
 */
public class FirstLayoutImpl extends TipItemViews {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.expand_text, 2);
        sViewsWithIds.put(R.id.uk9, 3);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public FirstLayoutImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 must stay one above the highest slot in sViewsWithIds, or the casts index
        // past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FirstLayoutImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
