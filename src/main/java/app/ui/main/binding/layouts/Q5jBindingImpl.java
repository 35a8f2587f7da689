package app.ui.main.binding.layouts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

/**
 * Concrete binding for R.layout.q5j with no variables and no views bound.
 */
public class Q5jBindingImpl extends StaticBinding {
    public Q5jBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
