/*
 * Binds a layout whose ConstraintLayout root holds one RecyclerView, passed to the
 * GridFragmentBinding base. The public constructor scans the inflated tree into two slots; the
 * private one unpacks them, clears the root's tag, stores the binding on the root and marks every
 * binding dirty.
 */
package app.main.settings.config.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.yzs.dorsalin.R;
import app.ui.config.grid.databinding.GridFragmentBinding;

/**
 * Concrete binding for R.layout.x3h with no variables.
 */
public class ConfigPageBinding extends GridFragmentBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView lands in slot 1, which is the index the private constructor casts.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public ConfigPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ConfigPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
