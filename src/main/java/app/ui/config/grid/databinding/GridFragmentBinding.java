/*
 * Holds the RecyclerView of R.layout.x3h and creates a concrete binding for that layout through
 * ViewDataBinding, either by inflating it or by binding a view already inflated from it, using
 * DataBindingUtil's default component.
 */
package app.ui.config.grid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

/**
 * Base binding for R.layout.x3h, the font and brightness grid page.
 */
public abstract class GridFragmentBinding extends StaticBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The subclass constructor passes the RecyclerView it found in the layout; the component and
     * local field count go to StaticBinding unchanged.
     */
    public GridFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static GridFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<GridFragmentBinding>inflateInternal(inflater, R.layout.x3h, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GridFragmentBinding bind(@NonNull View view) {
        // ViewDataBinding.bind looks the binding up by R.layout.x3h, so the view must come from
        // that layout.
        return (GridFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.x3h);
    }
}
