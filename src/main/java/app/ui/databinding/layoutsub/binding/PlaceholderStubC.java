package app.ui.databinding.layoutsub.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ui.binding3.TabBinding;

/**
 * Concrete binding for R.layout.zh6 with no variables, in the sub-layout module: the same binding as
 * {@link TabBinding}.
 */
public class PlaceholderStubC extends TabBinding {
    public PlaceholderStubC(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
