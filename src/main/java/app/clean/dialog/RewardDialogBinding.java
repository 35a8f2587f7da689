/*
 * Typed view holder for the ki9 layout, built on AgreementTextBinding so that the view model's
 * policy text is shown in the description view. The lists, the animation and the two buttons are
 * exposed as public fields for the dialog to set up. inflate and bind create instances through the
 * data binding runtime with its default component.
 */
package app.clean.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.yzs.dorsalin.R;



/**
 * Binding base of R.layout.ki9: the reward agreement with its description (bound from an
 * {@link AgreementViewModel}), its two lists, the animation and the confirm and skip buttons.
 */
public abstract class RewardDialogBinding extends AgreementTextBinding {
  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView tagRecyclerView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView skipButton;

  public RewardDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionText,
      RecyclerView recyclerView,
      RecyclerView tagRecyclerView,
      LottieAnimationView animationView,
      TextView confirmButton,
      TextView skipButton) {
    // descriptionText is passed as the policy view and null as the terms view. As a result,
    // executeBindings never reads or observes the terms text for this layout.
    super(_bindingComponent, _root, _localFieldCount, descriptionText, null);
    this.descriptionText = descriptionText;
    this.recyclerView = recyclerView;
    this.tagRecyclerView = tagRecyclerView;
    this.animationView = animationView;
    this.confirmButton = confirmButton;
    this.skipButton = skipButton;
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<RewardDialogBinding>inflateInternal(inflater, R.layout.ki9, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static RewardDialogBinding bind(@NonNull View view) {
    // The cast fails if the binding made for ki9 is not a RewardDialogBinding.
    return (RewardDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ki9);
  }
}
