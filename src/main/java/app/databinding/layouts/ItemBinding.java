/*
 * Holds the three text views of the ru5 row and the DialogArgs variable they show. setItem is
 * abstract, so the concrete binding decides how a new item reaches the views; getItem returns
 * whatever was last stored in mItem. Both inflate and bind use DataBindingUtil's default component
 * and the ru5 layout id, so the binding class that comes back depends on that layout.
 */
package app.databinding.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.clean.dialog.DialogArgs;
import app.databinding.base.VariableBinding;

/**
 * Binding base of R.layout.ru5: one row of the dialogs' text lists, the title, subtitle and footer
 * of a {@link DialogArgs}.
 */
public abstract class ItemBinding extends VariableBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView footerView;

  /**
   * Stays null until a subclass's setItem stores a value; subclasses write it directly.
   */
  @Bindable
  protected DialogArgs mItem;

  /**
   * Views are stored as given in the order title, subtitle, footer. All three are TextViews, so a
   * swapped order still compiles.
   */
  public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView, TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }

  public abstract void setItem(@Nullable DialogArgs item);

  @Nullable
  public DialogArgs getItem() {
    return mItem;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // There is no overload that takes a component; the default one is always used here.
    return ViewDataBinding.<ItemBinding>inflateInternal(inflater, R.layout.ru5, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from ru5.
    return (ItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ru5);
  }
}
