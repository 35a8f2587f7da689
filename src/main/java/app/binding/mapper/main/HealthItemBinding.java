/*
 * Abstract base of the binding for layout g6q, holding the item's two text views. Instances come
 * from inflate or bind, which go through the data binding library's layout lookup with the default
 * component.
 */
package app.binding.mapper.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

/**
 * Base binding for R.layout.g6q, a health list item: its title and tag.
 */
public abstract class HealthItemBinding extends StaticBinding {
    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView tagView;

    /**
     * The root and both views are supplied by the caller, which is how the data binding library
     * builds a binding. _localFieldCount goes to the base class unchanged.
     */
    public HealthItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, TextView tagView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.tagView = tagView;
    }

    @NonNull
    public static HealthItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HealthItemBinding>inflateInternal(inflater, R.layout.g6q, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HealthItemBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from g6q. A root of another layout maps to a
        // different binding type.
        return (HealthItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.g6q);
    }
}
