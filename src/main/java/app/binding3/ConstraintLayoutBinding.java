/*
 * Declares the data-binding class for layout uy5 and inflates it through the data-binding
 * framework. The constructor receives four views from the layout but keeps only the
 * ConstraintLayout as a field; the image, text and item views are accepted and then discarded.
 * inflate returns whatever binding DataBindingUtil produces for that layout, cast to this type.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.widget.view.ItemView;
import com.yzs.dorsalin.R;

/**
 * Data Binding类
 * 用于{@link R.layout.uy5}布局
 */
public abstract class ConstraintLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;

    public ConstraintLayoutBinding(final Object bindingComponent, final View root,
                                   final int localFieldCount, final AppCompatImageView bookMessage2,
                                   final TextView bookMessage1, final ItemView bookMessage3,
                                   final ConstraintLayout constraintLayout) {
        super(bindingComponent, root, localFieldCount);
        this.constraintLayout = constraintLayout;
    }
    @NonNull
    public static ConstraintLayoutBinding inflate(@NonNull final LayoutInflater inflator, @Nullable final ViewGroup container, final boolean attachedToRoot) {
        // The cast succeeds only when the framework maps uy5 to a subclass such as
        // ConstraintLayoutBindingImpl.
        return (ConstraintLayoutBinding) ViewDataBinding.inflateInternal(inflator, R.layout.uy5, container,
                attachedToRoot, DataBindingUtil.getDefaultComponent());
    }
}
