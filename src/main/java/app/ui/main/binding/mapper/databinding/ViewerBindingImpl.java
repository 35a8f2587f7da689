package app.ui.main.binding.mapper.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

/**
 * Concrete binding for R.layout.k0r with no variables and no views bound.
 */
public class ViewerBindingImpl extends StaticBinding {
    @NonNull
    private final FrameLayout mboundView0;

    public ViewerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ViewerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
