package app.ui.main.binding.layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ui.binding2.FontScaleItemBinding;

/**
 * The name the layout mapper gives R.layout.fe's binding; the binding itself is
 * {@link FontScaleItemBinding}.
 */
public class FeBindingImpl extends FontScaleItemBinding {

    public FeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
