package app.ui.main.binding.mapper.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

/**
 * Concrete binding for R.layout.d0h with no variables and no views bound.
 */
public class PlaylistBindingImpl extends StaticBinding {
    public PlaylistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
