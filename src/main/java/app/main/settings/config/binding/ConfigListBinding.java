/*
 * Binds a layout whose ConstraintLayout root holds five id'd views (three FrameLayouts, an
 * ImageView and a TextView), handed to the DialogCountdownBinding base in slot order. The public
 * constructor scans the tree once into slots; the private one unpacks them and readies the
 * binding.
 */
package app.main.settings.config.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.yzs.dorsalin.R;
import app.feature.ui.dialog.binding.DialogCountdownBinding;

/**
 * Concrete binding for R.layout.mmw with no variables.
 */
public class ConfigListBinding extends DialogCountdownBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.initial_layout, 1);
        sViewsWithIds.put(R.id.countdown_layout, 2);
        sViewsWithIds.put(R.id.cancel_icon, 3);
        sViewsWithIds.put(R.id.countdown_text, 4);
        // Each id's slot number is the bindings[] index the private constructor casts for it, so
        // the container at 5 must be a FrameLayout or construction throws ClassCastException.
        sViewsWithIds.put(R.id.container, 5);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public ConfigListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 for the root plus one for each of the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ConfigListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (FrameLayout) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
