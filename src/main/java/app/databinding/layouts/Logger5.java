/*
 * Exposes the four views of the menu_row layout and the MenuFragment.MenuItem variable they show.
 * setItem is abstract, so the concrete binding decides how a new item reaches the views, while
 * getItem returns whatever mItem last held. The inflate and bind overloads converge on
 * ViewDataBinding.inflateInternal and ViewDataBinding's bind with the menu_row layout id; the
 * shorter forms supply DataBindingUtil's default component.
 */
package app.databinding.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.menu.MenuFragment;
import com.yzs.dorsalin.R;

import app.databinding.base.VariableBinding;

/**
 * Binding base of R.layout.menu_row: one entry of the menu page ({@link MenuFragment}), its title and
 * summary bound from a {@link MenuFragment.MenuItem}, with the expand button and icon of a toggle entry.
 */
public abstract class Logger5 extends VariableBinding {
  @NonNull
  public final View expandButton;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView titleText;

  /**
   * Null until a subclass's setItem stores a value.
   */
  @Bindable
  protected MenuFragment.MenuItem mItem;

  /**
   * Views are stored as given in the order expandButton, expandIcon, summaryText, titleText. The
   * two TextViews share a type, so swapping them still compiles.
   */
  public Logger5(Object _bindingComponent, View _root, int _localFieldCount, View expandButton,
      ImageView expandIcon, TextView summaryText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandButton = expandButton;
    this.expandIcon = expandIcon;
    this.summaryText = summaryText;
    this.titleText = titleText;
  }

  public abstract void setItem(@Nullable MenuFragment.MenuItem item);

  @Nullable
  public MenuFragment.MenuItem getItem() {
    return mItem;
  }

  @NonNull
  public static Logger5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Logger5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the row stays detached.
    return ViewDataBinding.<Logger5>inflateInternal(inflater, R.layout.menu_row, root, attachToRoot, component);
  }

  public static Logger5 bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Logger5 bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from menu_row.
    return (Logger5) bind(component, view, R.layout.menu_row);
  }
}
