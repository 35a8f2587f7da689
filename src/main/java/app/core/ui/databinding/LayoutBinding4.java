/*
 * Binds one header layout through its root view alone, with no variables and no child views.
 */
package app.core.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.item_volume_header. */
public class LayoutBinding4 extends RootOnlyBinding {

    /**
     * RootOnlyBinding clears the root's tag and then records the root, so the binding can be found
     * from the view.
     */
    public LayoutBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
