package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.yzs.dorsalin.R;

/**
 * Binding base of R.layout.v19: the self-rendered choice banner ad with its media, logo, mark, title, action button and close view.
 */
public abstract class ChoiceBannerBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionButtonView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView markView;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final TextView titleView;

  public ChoiceBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView actionButtonView, ImageView closeView, ImageView logoView, TextView markView, FrameLayout mediaContainer, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtonView = actionButtonView;
    this.closeView = closeView;
    this.logoView = logoView;
    this.markView = markView;
    this.mediaContainer = mediaContainer;
    this.titleView = titleView;
  }

  @NonNull
  public static ChoiceBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ChoiceBannerBinding>inflateInternal(inflater, R.layout.v19, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChoiceBannerBinding bind(@NonNull View view) {
    return (ChoiceBannerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.v19);
  }
}
