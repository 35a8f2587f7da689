/*
 * Binds a layout whose ConstraintLayout root holds two id'd TextViews, handed to the DialogBinding
 * base in slot order. The public constructor scans the inflated tree once into a slot array; the
 * private one unpacks it, clears the root's tag and marks every binding dirty.
 */
package app.main.settings.config.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.yzs.dorsalin.R;
import app.countdown.ui.main.databinding.DialogBinding;

/**
 * Concrete binding for R.layout.fc with no variables.
 */
public class ConfigItemBinding extends DialogBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dismiss_button, 1);
        // These slot numbers must match the bindings[] indexes the private constructor casts: 1 is
        // the dismiss button and 2 the action button.
        sViewsWithIds.put(R.id.action_button, 2);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public ConfigItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ConfigItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
