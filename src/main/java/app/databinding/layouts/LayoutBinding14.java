package app.databinding.layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding.base.StaticBinding;

/**
 * Concrete binding for R.layout.y8c with no variables and no views bound.
 */
public class LayoutBinding14 extends StaticBinding {
    public LayoutBinding14(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
