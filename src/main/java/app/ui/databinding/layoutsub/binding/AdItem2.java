package app.ui.databinding.layoutsub.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding.base.StaticBinding;

/**
 * Binding for R.layout.m50: no variables and no views with ids, only its root.
 */
public class AdItem2 extends StaticBinding {
    @NonNull
    public final FrameLayout root;

    public AdItem2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.root = (FrameLayout) root;
    }
}
