/*
 * Data binding for the list page layout, which has a title, a list and a finish button. inflate
 * and bind both go through ViewDataBinding with the default binding component. The data binding
 * mapper creates the concrete subclass for the layout and passes the three views it found to this
 * constructor. Callers only ever see this abstract type.
 */
package app.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

/**
 * Base binding for R.layout.h8e, a titled list page with a finish button.
 */
public abstract class FragmentListBinding extends StaticBinding {
    @NonNull
    public final TextView textView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView finishButton;

    /**
     * _localFieldCount is the number of observable fields the binding tracks; it is passed
     * straight to the base class.
     */
    public FragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView, RecyclerView recyclerView, TextView finishButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.recyclerView = recyclerView;
        this.finishButton = finishButton;
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root. A null root means the
        // layout gets no layout params from a parent.
        return ViewDataBinding.<FragmentListBinding>inflateInternal(inflater, R.layout.h8e, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentListBinding bind(@NonNull View view) {
        return (FragmentListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.h8e);
    }
}
