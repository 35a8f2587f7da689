/*
 * Holds the icon and label views of an icon layout and the ItemState they show. It creates the
 * binding by inflating that layout or by binding an existing view.
 */
package app.databinding.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.clean.dialog.ItemState;

/**
 * Binding base of R.layout.ibf: an icon and its label, bound from an {@link ItemState}.
 */
public abstract class BaseIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelView;

  @Nullable
  protected ItemState itemState;

  public BaseIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.labelView = labelView;
  }

  /**
   * getViewModel returns itemState, so an implementation must store its argument there for the
   * getter to return it.
   */
  public abstract void setViewModel(@Nullable ItemState viewModel);

  @Nullable
  public ItemState getViewModel() {
    return itemState;
  }

  @NonNull
  public static BaseIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.ibf through the app's mapper with the default component.
    return ViewDataBinding.<BaseIconBinding>inflateInternal(inflater, R.layout.ibf, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static BaseIconBinding bind(@NonNull View view) {
    // Casts the mapper's binding for a view inflated from R.layout.ibf.
    return (BaseIconBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ibf);
  }
}
