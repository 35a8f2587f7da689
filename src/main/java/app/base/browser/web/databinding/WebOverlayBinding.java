/*
 * Binds the overlay layout, whose root is also the one view it references, so rootView and
 * overlayView hold the same FrameLayout. bind casts the given view and throws on null, and getRoot
 * returns that frame.
 */
package app.base.browser.web.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of R.layout.web_overlay, included in R.layout.cv8: the reload overlay over the page.
 */
public final class WebOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout overlayView;

  private WebOverlayBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout overlayView) {
    this.rootView = rootView;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebOverlayBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at runtime, so this check fails fast with the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A view that is not a FrameLayout makes this cast throw ClassCastException.
    FrameLayout overlayView = (FrameLayout) rootView;
    return new WebOverlayBinding(overlayView, overlayView);
  }
}
