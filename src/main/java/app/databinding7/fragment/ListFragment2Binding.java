/*
 * Typed binding for the R.layout.aet list page that exposes its RecyclerView. Callers get one
 * either by inflating the layout or by binding a view that is already inflated. Both paths go
 * through the default binding component, so the registered mapper picks the concrete class.
 */
package app.databinding7.fragment;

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
 * Base binding for R.layout.aet, a list page.
 */
public abstract class ListFragment2Binding extends StaticBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Concrete subclasses pass the view mapped for R.id.recycler_view, and the final field keeps
     * it for the life of the binding.
     */
    public ListFragment2Binding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ListFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ListFragment2Binding>inflateInternal(inflater, R.layout.aet, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListFragment2Binding bind(@NonNull View view) {
        return (ListFragment2Binding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.aet);
    }
}
