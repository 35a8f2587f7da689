/*
 * Declares the typed view handles of R.layout.fragment_status and the static entry points that
 * create a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * fragment_status layout id. Every bind overload ends in ViewDataBinding's bind with that same id,
 * so the layout resource decides which concrete subclass is built. The shorter overloads fill in
 * DataBindingUtil's default component. A subclass finds the five views in the inflated layout and
 * passes them to the constructor, which keeps them as final fields.
 */
package app.databinding.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

public abstract class FragmentStatusBinding extends StaticBinding {
    @NonNull
    public final FrameLayout bannerView;
    @NonNull
    public final FrameLayout contentView;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final LinearLayout loadingView;
    @NonNull
    public final TextView messageText;

    /**
     * Each view argument is stored as given. Three of them are FrameLayouts, so a subclass that
     * swaps bannerView, contentView and fragmentContainer still compiles; the argument order is
     * the only guard.
     */
    protected FragmentStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout bannerView, FrameLayout contentView, FrameLayout fragmentContainer, LinearLayout loadingView, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.contentView = contentView;
        this.fragmentContainer = fragmentContainer;
        this.loadingView = loadingView;
        this.messageText = messageText;
    }

    @NonNull
    public static FragmentStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params and the view stays detached.
        return ViewDataBinding.<FragmentStatusBinding>inflateInternal(inflater, R.layout.fragment_status, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false gives a detached view whose layout params come from
        // no parent.
        return ViewDataBinding.<FragmentStatusBinding>inflateInternal(inflater, R.layout.fragment_status, null, false, component);
    }

    public static FragmentStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStatusBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from fragment_status, since bind builds
        // the binding class that matches that layout id.
        return (FragmentStatusBinding) bind(component, view, R.layout.fragment_status);
    }
}
