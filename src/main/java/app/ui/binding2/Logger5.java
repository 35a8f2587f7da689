/*
 * Typed binding for the k98 layout: a keyword line, a list in a swipe-to-refresh container, a
 * retry button and an included empty-state binding. Static factories inflate R.layout.k98 or bind
 * an existing view and cast data binding's generic result. Those without a component pass
 * DataBindingUtil's default one to the deprecated overloads that take it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.refresh.XSwipeRefreshLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

public abstract class Logger5 extends StaticBinding {
    /**
     * A separate view binding, whose container is found by id inside its own root.
     */
    @NonNull
    public final EmptyStateBinding emptyState;
    @NonNull
    public final TextView keywordText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView retryButton;
    @NonNull
    public final XSwipeRefreshLayout swipeRefresh;

    /**
     * A subclass passes in the views already found; i goes to ViewDataBinding as its local field
     * count.
     */
    public Logger5(Object obj, View view, int i, EmptyStateBinding emptyState, TextView keywordText, RecyclerView recyclerView, ImageView retryButton, XSwipeRefreshLayout swipeRefresh) {
        super(obj, view, i);
        this.emptyState = emptyState;
        this.keywordText = keywordText;
        this.recyclerView = recyclerView;
        this.retryButton = retryButton;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public static Logger5 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z is attachToRoot: when true, the root is added to viewGroup.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Logger5 bind(@NonNull View view, @Nullable Object obj) {
        return (Logger5) ViewDataBinding.bind(obj, view, R.layout.k98);
    }

    @NonNull
    public static Logger5 inflate(@NonNull LayoutInflater layoutInflater) {
        // Resolves to inflate(LayoutInflater, Object), so the view has no parent and stays
        // detached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static Logger5 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static Logger5 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (Logger5) ViewDataBinding.inflateInternal(layoutInflater, R.layout.k98, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static Logger5 inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Same as the four-argument inflate with a null parent and false.
        return (Logger5) ViewDataBinding.inflateInternal(layoutInflater, R.layout.k98, null, false, obj);
    }
}
