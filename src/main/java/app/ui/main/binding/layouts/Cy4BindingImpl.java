package app.ui.main.binding.layouts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

/**
 * Concrete binding for R.layout.cy4 with no variables and no views bound.
 */
public class Cy4BindingImpl extends StaticBinding {
    @NonNull
    private final FrameLayout mboundView0;

    public Cy4BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private Cy4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
