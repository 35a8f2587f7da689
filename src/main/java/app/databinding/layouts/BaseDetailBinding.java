/*
 * Holds the views of the agreement panel layout and the AgreementViewModel it binds. It creates
 * the binding by inflating the layout or by binding an existing view. setViewModel is left
 * abstract for the concrete binding, while getViewModel reads back the stored field.
 */
package app.databinding.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.yzs.dorsalin.R;

import app.clean.dialog.AgreementViewModel;

/**
 * Binding base of R.layout.fem: the agreement panel with its policy and terms texts (bound from an
 * {@link AgreementViewModel}), the play button with its animation and the close button.
 */
public abstract class BaseDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button playButton;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * getViewModel returns this field, so a setViewModel implementation has to assign it for the
   * getter to see the new model.
   */
  @Bindable
  protected AgreementViewModel mViewModel;

  public BaseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, ConstraintLayout buttonLayout, TextView leftLabel,
      LottieAnimationView animationView, Button playButton, TextView closeButton, TextView noteText,
      TextView titleText, NestedScrollView scrollView) {
    // The nine views are passed in and stored once in final fields; the model stays null until
    // setViewModel assigns it.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.buttonLayout = buttonLayout;
    this.leftLabel = leftLabel;
    this.animationView = animationView;
    this.playButton = playButton;
    this.closeButton = closeButton;
    this.noteText = noteText;
    this.titleText = titleText;
    this.scrollView = scrollView;
  }

  public abstract void setViewModel(@Nullable AgreementViewModel viewModel);

  @Nullable
  public AgreementViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.fem and returns the binding the app's mapper creates for it, using the
    // default component.
    return ViewDataBinding.<BaseDetailBinding>inflateInternal(inflater, R.layout.fem, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static BaseDetailBinding bind(@NonNull View view) {
    // Binds a view already inflated from R.layout.fem and casts the mapper's binding to this type.
    return (BaseDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fem);
  }
}
