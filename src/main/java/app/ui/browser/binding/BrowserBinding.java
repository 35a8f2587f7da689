/*
 * Abstract data-binding base for the browser layout. It keeps five of the layout's child views as
 * public final fields, so callers can reach the URL, title and count text views and the back and
 * close icons directly. The constructor forwards the component, root and field count to
 * ViewDataBinding and then stores those views. The static inflate creates the concrete binding for
 * R.layout.f9p through the default component.
 */
package app.ui.browser.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

public abstract class BrowserBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView urlText;

    // extraText is part of the generated signature but is not kept as a field
    public BrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          TextView urlText,
                          ImageView closeIcon,
                          TextView titleText,
                          TextView countText,
                          ImageView backIcon,
                          TextView extraText) {

        super(_bindingComponent, _root, _localFieldCount);

        // The fields are final, so each view reference is fixed here for the binding's lifetime.
        this.urlText = urlText;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.countText = countText;
        this.backIcon = backIcon;
    }

    @NonNull
    public static BrowserBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root,
                                         boolean _attachToRoot) {
        // The cast assumes the mapper that resolves R.layout.f9p builds a BrowserBinding subclass
        // such as BrowserBindingImpl; any other type throws ClassCastException.
        return (BrowserBinding) inflateInternal(_inflater, R.layout.f9p, _root, _attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
