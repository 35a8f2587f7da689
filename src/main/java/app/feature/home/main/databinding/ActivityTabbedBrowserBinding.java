/*
 * Abstract data binding for layout R.layout.p78, which holds a TabLayout and a ViewPager2. Its
 * static factories inflate the layout or bind a view already inflated from it, and they return the
 * concrete binding that the data binding library creates for that layout. Every overload that
 * takes no component passes on DataBindingUtil's default component.
 */
package app.feature.home.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

public abstract class ActivityTabbedBrowserBinding extends StaticBinding {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Subclasses pass in the views found in the layout, and they are stored once in final fields.
     */
    protected ActivityTabbedBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityTabbedBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTabbedBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflated view is added to root only when attachToRoot is true.
        return ViewDataBinding.<ActivityTabbedBrowserBinding>inflateInternal(inflater, R.layout.p78, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTabbedBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTabbedBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches the view, so the caller must add the root
        // view itself.
        return ViewDataBinding.<ActivityTabbedBrowserBinding>inflateInternal(inflater, R.layout.p78, null, false, component);
    }

    public static ActivityTabbedBrowserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTabbedBrowserBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from layout p78, because the result is cast to this binding type.
        return (ActivityTabbedBrowserBinding) bind(component, view, R.layout.p78);
    }
}
