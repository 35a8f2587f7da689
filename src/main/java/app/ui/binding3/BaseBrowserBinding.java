/*
 * Exposes eight views of R.layout.iac as public final fields and builds the binding either by
 * inflating that layout or by binding a view already inflated from it. Both factories pass
 * DataBindingUtil's default component and the layout id to ViewDataBinding, which returns the
 * concrete subclass. The abstract class itself only stores the views its subclass constructor
 * supplies.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

/**
 * Base binding for R.layout.iac, in the parameter order ImagePanelBinding passes its views.
 */
public abstract class BaseBrowserBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView descText;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView titleText;

  /**
   * The view arguments must arrive in exactly this order, since each is stored in the field of the
   * same position; swapping two of one type, such as confirmButton and cancelButton or any of the
   * three TextViews, would compile and quietly cross-wire the fields.
   */
  public BaseBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, Button confirmButton, TextView descText, Button cancelButton,
      TextView subtitleText, ImageView previewImage, FrameLayout contentFrame, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.descText = descText;
    this.cancelButton = cancelButton;
    this.subtitleText = subtitleText;
    this.previewImage = previewImage;
    this.contentFrame = contentFrame;
    this.titleText = titleText;
  }

  @NonNull
  public static BaseBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root may still be given so that the inflated view takes its
    // layout parameters from it.
    return ViewDataBinding.<BaseBrowserBinding>inflateInternal(inflater, R.layout.iac, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static BaseBrowserBinding bind(@NonNull View view) {
    return (BaseBrowserBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.iac);
  }
}
