/*
 * Binds one adapter layout through its root view alone, with nothing to rebind when data changes.
 */
package app.core.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.adapter_tracker. */
public class LayoutBinding2 extends RootOnlyBinding {

    /**
     * RootOnlyBinding clears the root's tag and then records the root, so the binding can be found
     * from that view.
     */
    public LayoutBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
