/*
 * Binds one item layout through its root view alone, with no variables and no child views to
 * update.
 */
package app.core.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.item_routes_search_name. */
public class LayoutBinding1 extends RootOnlyBinding {

    /**
     * RootOnlyBinding clears the root's tag and then records the root, so the binding can be found
     * again from that view.
     */
    public LayoutBinding1(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
