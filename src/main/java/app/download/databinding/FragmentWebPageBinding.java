/*
 * Abstract binding for the web page layout. It exposes the FrameLayout reload_view and the WebView
 * and holds the WebPageViewModel variable. Subclasses store the model in mViewModel and decide how
 * it drives the views. inflate and bind both resolve the concrete class through the default
 * binding component and the registered mapper.
 */
package app.download.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.download.receiver.WebPageViewModel;

/**
 * Binding base of R.layout.fragment_web_page, the page of app.download.receiver.WebPageFragment.
 */
public abstract class FragmentWebPageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout reloadView;

  @NonNull
  public final WebView webView;

  @Nullable
  protected WebPageViewModel mViewModel;

  protected FragmentWebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout reloadView, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reloadView = reloadView;
    this.webView = webView;
  }

  /**
   * Implementations must set mViewModel, because getViewModel reads only that field.
   */
  public abstract void setViewModel(@Nullable WebPageViewModel viewModel);

  @Nullable
  public WebPageViewModel getViewModel() {
    // Null until setViewModel is called.
    return mViewModel;
  }

  @NonNull
  public static FragmentWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentWebPageBinding>inflateInternal(inflater, R.layout.fragment_web_page, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWebPageBinding bind(@NonNull View view) {
    // For a root tagged layout/fragment_web_page_0, DownloadBinderMapper returns
    // FragmentWebPageBindingImpl, and any other tag throws.
    return (FragmentWebPageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_web_page);
  }
}
