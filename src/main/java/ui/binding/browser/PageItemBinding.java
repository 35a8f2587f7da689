/*
 * Abstract data binding for the sfi layout that exposes five id-carrying child views as public
 * final fields. Every static factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.sfi. The overloads without a component parameter fill in DataBindingUtil's default
 * component. A subclass looks up the views in the inflated tree and passes them to the
 * constructor, so the fields are set once and never change.
 */
package ui.binding.browser;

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

public abstract class PageItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.FrameLayout container;

    /**
     * The views are stored exactly as given, so the caller's argument order alone decides which
     * view each field holds; a subclass must pass them in this parameter order.
     */
    public PageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage,
                              TextView titleText, ImageView closeImage, android.widget.TextView subtitleText, android.widget.FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.closeImage = closeImage;
        this.subtitleText = subtitleText;
        this.container = container;
    }

    @NonNull
    public static PageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PageItemBinding bindView(@NonNull View view, @Nullable Object component) {
        // The binding is resolved for R.layout.sfi through the registered mappers; a null result
        // passes through the cast unchanged, while a binding of another class fails with
        // ClassCastException.
        return (PageItemBinding) bind(component, view, R.layout.sfi);
    }

    @NonNull
    public static PageItemBinding inflateWithDefaults(@NonNull LayoutInflater inflater) {
        return inflateWithComponentNoParent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PageItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.sfi, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PageItemBinding inflateWithComponentNoParent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns the inflated layout detached, so its root
        // receives no layout params from a parent.
        return inflateInternal(inflater, R.layout.sfi, null, false, component);
    }

    /**
     * This calls bindView with the default component, so callers can bind a view without naming a
     * component or using the deprecated overload.
     */
    public static PageItemBinding bindDefault(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
}
