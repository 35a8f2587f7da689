/*
 * Holds typed references to the views of layout cv8: the ad container, back and close buttons, the
 * included overlay binding, progress bar, title and web view. The class is abstract, and the
 * binding that inflate or bind returns fills these fields through the protected constructor. Both
 * static entry points use the default binding component and resolve the binding from layout id
 * cv8.
 */
package app.base.browser.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

/**
 * Binding base of R.layout.cv8, the page of com.braratra.WebViewActivity.
 */
public abstract class ActivityWebViewBinding extends StaticBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * The included overlay layout is exposed as its own binding object, not as a bare view.
   */
  @NonNull
  public final WebOverlayBinding overlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final WebView webView;

  protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, ImageView backButton, ImageView closeButton, WebOverlayBinding overlay,
      ProgressBar progressBar, TextView titleView, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.overlay = overlay;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.webView = webView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root with attachToRoot false inflates the layout unattached, leaving the caller to
    // add the root view.
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.cv8, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWebViewBinding bind(@NonNull View view) {
    // The binding is resolved from the layout id, so the view passed here must be the root
    // inflated from cv8.
    return (ActivityWebViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cv8);
  }
}
