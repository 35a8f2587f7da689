/*
 * Base binding for a page with a title, a subtitle, a divider and a list inside a constraint
 * layout, plus a MenuFragment.MenuItem model. Concrete subclasses supply setViewModel, while
 * getViewModel returns the stored field. Every static inflate and bind overload uses the same
 * layout resource, and the overloads without a component fall back to the library default.
 */
package app.databinding.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.menu.MenuFragment;
import com.yzs.dorsalin.R;

public abstract class RecyclerPageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  public MenuFragment.MenuItem mViewModel;

  public RecyclerPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, View divider, RecyclerView recyclerView, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable MenuFragment.MenuItem viewModel);

  @Nullable
  public MenuFragment.MenuItem getViewModel() {
    // Returns whatever was last stored, with no copy and no null check.
    return mViewModel;
  }

  /**
   * Inflates into the given parent. Pass false for attachToRoot when a container such as a pager
   * or adapter adds the view itself.
   */
  @NonNull
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerPageBinding>inflateInternal(inflater, R.layout.xv6, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout parameters are applied to
   * the root.
   */
  @NonNull
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerPageBinding>inflateInternal(inflater, R.layout.xv6, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static RecyclerPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecyclerPageBinding)bind(component, view, R.layout.xv6);
  }
}
