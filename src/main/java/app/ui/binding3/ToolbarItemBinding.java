/*
 * Abstract binding for layout R.layout.v1y that exposes six views as final public fields. The
 * inflate and bind overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads. Those overloads call
 * ViewDataBinding with the v1y layout id. A subclass finds the views and hands them to the
 * constructor.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

public abstract class ToolbarItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeButton;

  @NonNull
  public final ImageButton iconImage;

  @NonNull
  public final FrameLayout lhmBar;

  @NonNull
  public final TextView menuImage;

  @NonNull
  public final TextView qvnText;

  @NonNull
  public final ImageView titleText;

  /**
   * The parameter order (menuImage, iconImage, closeButton, titleText, qvnText, lhmBar) differs
   * from the field declaration order, and callers must follow the parameter order. Three
   * parameters are TextViews, so a mix-up among them still compiles.
   */
  public ToolbarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView menuImage, ImageButton iconImage, TextView closeButton, ImageView titleText,
      TextView qvnText, FrameLayout lhmBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.iconImage = iconImage;
    this.lhmBar = lhmBar;
    this.menuImage = menuImage;
    this.qvnText = qvnText;
    this.titleText = titleText;
  }

  @NonNull
  public static ToolbarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters to the inflated tree. When attachToRoot is true, root also
    // becomes the tree's parent.
    return ViewDataBinding.<ToolbarItemBinding>inflateInternal(inflater, R.layout.v1y, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no attachment; the caller places the returned root
    // view.
    return ViewDataBinding.<ToolbarItemBinding>inflateInternal(inflater, R.layout.v1y, null, false, component);
  }

  public static ToolbarItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime cast throws ClassCastException if the view's binding is of another type.
    return (ToolbarItemBinding) ViewDataBinding.bind(component, view, R.layout.v1y);
  }
}
