/*
 * Concrete binding for R.layout.h8e that finds its root, text, list and finish-button views in one
 * pass and hands them to the base class. The public constructor scans the view tree. The private
 * one casts the found views, clears the root's layout tag and records this binding on the root.
 */
package app.databinding7.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.yzs.dorsalin.R;
import app.router.databinding.FragmentListBinding;

/**
 * Concrete binding for R.layout.h8e with no variables.
 */
public class FirstLayoutBinding extends FragmentListBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array that mapBindings returns. Slot 0 is the root, so
        // the count of 4 covers the root plus three ids.
        sViewsWithIds.put(R.id.text_view, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.finish_button, 3);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public FirstLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FirstLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
