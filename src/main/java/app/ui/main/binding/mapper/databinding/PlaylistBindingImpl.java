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
 * Concrete binding for R.layout.d0h with no variables and no views bound.
 */
public class PlaylistBindingImpl extends StaticBinding {
    @NonNull
    private final FrameLayout mboundView0;

    public PlaylistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private PlaylistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
