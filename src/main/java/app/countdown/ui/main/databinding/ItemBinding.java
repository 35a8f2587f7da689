/*
 * Holds the icon view of an item layout and builds the binding by inflating that layout or binding
 * an existing view, with StaticBinding doing the flag work.
 */
package app.countdown.ui.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

/**
 * Base binding for R.layout.vi7, an icon item.
 */
public abstract class ItemBinding extends StaticBinding {
    @NonNull
    public final ImageView icon;

    /**
     * The icon is passed in and only stored here. StaticBinding's flags start at -1, so a pending
     * binding is reported until the first executeBindings.
     */
    public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemBinding>inflateInternal(inflater, R.layout.vi7, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBinding bind(@NonNull View view) {
        return (ItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.vi7);
    }
}
