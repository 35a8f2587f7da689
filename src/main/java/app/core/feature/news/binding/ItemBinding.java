/*
 * Data binding base for R.layout.m15, holding the list's RecyclerView, the XSwipeRefreshLayout
 * around it and the included empty-state block as an EmptyViewBinding. inflate goes through
 * ViewDataBinding.inflateInternal and bind through the superclass's static bind, both with
 * DataBindingUtil's default component.
 */
package app.core.feature.news.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.refresh.XSwipeRefreshLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import app.core.feature.news.binding.EmptyViewBinding;
import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

/**
 * Binding base of R.layout.m15: a news list with pull to refresh and its empty state.
 */
public abstract class ItemBinding extends StaticBinding {
  @NonNull
  public final EmptyViewBinding emptyState;

  @NonNull
  public final XSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount, EmptyViewBinding emptyState, XSwipeRefreshLayout swipeRefresh, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root at once; with false, root only
    // supplies layout params.
    return ViewDataBinding.<ItemBinding>inflateInternal(inflater, R.layout.m15, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBinding bind(@NonNull View view) {
    // The returned binding is whatever the base maps for the R.layout.m15 id, cast to this type.
    return (ItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.m15);
  }
}
