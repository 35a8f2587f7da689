package app.main.tabs.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding.base.StaticBinding;

/**
 * Binding for R.layout.ve3: no variables and no views with ids, only its root.
 */
public class PlaceholderStubC extends StaticBinding {
    @NonNull
    public final FrameLayout root;

    public PlaceholderStubC(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.root = (FrameLayout) root;
    }
}
