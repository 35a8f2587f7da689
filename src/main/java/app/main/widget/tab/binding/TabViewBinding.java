/*
 * Holds the icon and title views of the tab layout for the concrete binding the mapper creates.
 * Each of the three non-deprecated factories forwards to a deprecated overload that takes the
 * component explicitly, supplying the default DataBindingComponent. So all inflation ends in
 * inflateInternal, and all binding ends in the three-argument bind.
 */
package app.main.widget.tab.binding;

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

public abstract class TabViewBinding extends StaticBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;

    protected TabViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
    }

    @NonNull
    public static TabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component; the parent and the attach flag pass through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TabViewBinding>inflateInternal(inflater, R.layout.h_9, root, attachToRoot, component);
    }

    @NonNull
    public static TabViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the tab view comes back detached, and its root layout attributes have no
        // parent to build params from.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TabViewBinding>inflateInternal(inflater, R.layout.h_9, null, false, component);
    }

    public static TabViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TabViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The component goes to the mapper that creates the concrete binding for the view's
        // layout.
        return (TabViewBinding) bind(component, view, R.layout.h_9);
    }
}
