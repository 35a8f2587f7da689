/*
 * Abstract data-binding base for one item layout. The constructor passes the binding component,
 * root view and local field count on to ViewDataBinding. The static inflate builds the concrete
 * binding for R.layout.bj through inflateInternal with the default component registered in
 * DataBindingUtil.
 */
package app.databinding.layout2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

public abstract class ItemLayoutBinding extends ViewDataBinding {
    // The child views are passed by the generated code but not kept as fields
    public ItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView item_icon, LinearLayout layout_root, TextView title_star) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemLayoutBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot) {
        // The cast assumes the mapper that resolves R.layout.bj returns an ItemLayoutBinding;
        // AppDataBinderMapper builds an ItemLayoutBindingImpl for it when the root view's tag
        // matches.
        return (ItemLayoutBinding)inflateInternal(_inflater, R.layout.bj, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
