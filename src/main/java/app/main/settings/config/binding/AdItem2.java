/*
 * Binds a layout whose ConstraintLayout root holds one id'd ImageView, passed to the ItemBinding
 * base as its icon. The public constructor scans the inflated tree once into a slot array; the
 * private one unpacks it and readies the binding.
 */
package app.main.settings.config.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.yzs.dorsalin.R;
import app.countdown.ui.main.databinding.ItemBinding;

/**
 * Concrete binding for R.layout.vi7 with no variables.
 */
public class AdItem2 extends ItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings puts the view with this id in slot 1, which the private constructor reads
        // back as the icon.
        sViewsWithIds.put(R.id.icon, 1);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public AdItem2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 for the root, slot 1 for the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private AdItem2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
