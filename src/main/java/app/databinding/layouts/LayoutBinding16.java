package app.databinding.layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding.base.StaticBinding;

/**
 * Concrete binding for R.layout.ah2 with no variables and no views bound.
 */
public class LayoutBinding16 extends StaticBinding {
    public LayoutBinding16(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
