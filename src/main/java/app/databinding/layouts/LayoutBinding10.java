package app.databinding.layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding.base.StaticBinding;

/**
 * Concrete binding for R.layout.o1s with no variables and no views bound.
 */
public class LayoutBinding10 extends StaticBinding {
    public LayoutBinding10(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
