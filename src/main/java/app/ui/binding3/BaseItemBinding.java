/*
 * Holds the three image views and the title of R.layout.gk9 and obtains a concrete binding for
 * that layout through ViewDataBinding, by inflating it or by binding an existing view, in both
 * cases with DataBindingUtil's default component.
 */
package app.ui.binding3;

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

/**
 * Base binding for R.layout.gk9: three images and a title, passed by ImageGridBinding in this order.
 */
public abstract class BaseItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView titleText;

  /**
   * The three ImageView parameters share one type, so a swap cannot be caught at compile time;
   * callers must pass them in first, second, third order.
   */
  public BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage, ImageView thirdImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.titleText = titleText;
  }

  @NonNull
  public static BaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The explicit type argument lets inflateInternal return a BaseItemBinding without a cast.
    return ViewDataBinding.<BaseItemBinding>inflateInternal(inflater, R.layout.gk9, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static BaseItemBinding bind(@NonNull View view) {
    return (BaseItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.gk9);
  }
}
