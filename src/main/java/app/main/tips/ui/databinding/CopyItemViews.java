/*
 * Holds the title TextView and the icon ImageView of the menu-entry layout for the concrete
 * binding the mapper creates. Both static factories go through ViewDataBinding with the default
 * DataBindingComponent.
 */
package app.main.tips.ui.databinding;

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

import app.databinding.base.StaticBinding;

/**
 * Base binding for R.layout.tca, a menu entry: its title and icon.
 */
public abstract class CopyItemViews extends StaticBinding {
    @NonNull
    public final TextView text;

    @NonNull
    public final ImageView icon;

    /**
     * The concrete binding passes the views it found by id; this base only keeps them.
     */
    public CopyItemViews(Object _bindingComponent, View _root, int _localFieldCount, TextView text, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
        this.icon = icon;
    }

    @NonNull
    public static CopyItemViews inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<CopyItemViews>inflateInternal(inflater, R.layout.tca, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CopyItemViews bind(@NonNull View view) {
        // The view must be the root of that layout; the cast result is the concrete binding the
        // mapper makes for it.
        return (CopyItemViews) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tca);
    }
}
