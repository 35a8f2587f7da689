/*
 * Abstract binding for layout R.layout.xjc that holds ten views as final public fields, among them
 * a LottieAnimationView and two ConstraintLayouts. Every static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the xjc layout id. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent(). A subclass looks up
 * the views and passes them to the constructor, which stores them only after the ViewDataBinding
 * constructor has run.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.yzs.dorsalin.R;

public abstract class LottiePanelBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeButton;

  @NonNull
  public final ImageView currentIndex;

  @NonNull
  public final TextView fileList;

  @NonNull
  public final ImageView imageFrame;

  @NonNull
  public final ImageView imageList;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final TextView qvnText;

  @NonNull
  public final FrameLayout titleText;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final ConstraintLayout lhmBar;

  /**
   * Several parameters share a type: three ImageViews, three TextViews and two ConstraintLayouts.
   * A subclass that passes them in the wrong order still compiles but fills the wrong fields.
   * LottieToolbarBinding passes its root layout as the last parameter, lhmBar.
   */
  public LottiePanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closeButton, ImageView currentIndex, TextView fileList, ImageView imageFrame,
      ImageView imageList, LottieAnimationView lottieAnimation, TextView qvnText,
      FrameLayout titleText, ConstraintLayout title, ConstraintLayout lhmBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.currentIndex = currentIndex;
    this.fileList = fileList;
    this.imageFrame = imageFrame;
    this.imageList = imageList;
    this.lottieAnimation = lottieAnimation;
    this.qvnText = qvnText;
    this.titleText = titleText;
    this.title = title;
    this.lhmBar = lhmBar;
  }

  @NonNull
  public static LottiePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LottiePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LottiePanelBinding>inflateInternal(inflater, R.layout.xjc, root, attachToRoot, component);
  }

  @NonNull
  public static LottiePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LottiePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag leave the inflated tree detached for the caller to
    // add.
    return ViewDataBinding.<LottiePanelBinding>inflateInternal(inflater, R.layout.xjc, null, false, component);
  }

  public static LottiePanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LottiePanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime cast throws ClassCastException if the binding found is of any other type.
    return (LottiePanelBinding) ViewDataBinding.bind(component, view, R.layout.xjc);
  }
}
