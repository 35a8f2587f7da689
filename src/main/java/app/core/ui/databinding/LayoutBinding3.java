/*
 * Binds one item layout through its root view alone, with no variables and no child views.
 */
package app.core.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.item_score_material. */
public class LayoutBinding3 extends RootOnlyBinding {

    /**
     * RootOnlyBinding clears the root's tag and then records the root, so the binding can be found
     * from the view.
     */
    public LayoutBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
