/*
 * Binds one activity layout through its root view alone, with no variables and no child views to
 * update.
 */
package app.core.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.activity_tracker_list. */
public class LayoutBinding5 extends RootOnlyBinding {

    /**
     * RootOnlyBinding clears the root's tag and then records the root, so the binding can be found
     * from that view.
     */
    public LayoutBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
