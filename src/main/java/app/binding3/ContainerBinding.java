/*
 * Abstract data-binding class for layout ew2 that adds no view fields. inflate asks
 * DataBindingUtil for the binding of ew2 and casts the result. It works only when the framework
 * maps that layout to a subclass such as FrameLayoutBindingImpl.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

public abstract class ContainerBinding extends ViewDataBinding {

    public ContainerBinding(final Object rawState, final View svr, final int root) {
        super(rawState, svr, root);
    }
    @NonNull
    public static ContainerBinding inflate(@NonNull final LayoutInflater inflator, @Nullable final ViewGroup container, final boolean root) {
        return (ContainerBinding) ViewDataBinding.inflateInternal(inflator, R.layout.ew2, container, root,
                DataBindingUtil.getDefaultComponent());
    }
}
