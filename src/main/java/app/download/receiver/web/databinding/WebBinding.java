/*
 * Abstract binding for R.layout.web that exposes its Toolbar. inflate and bind go through the
 * default binding component, so the registered mapper chooses the concrete class.
 */
package app.download.receiver.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

/**
 * Binding base of R.layout.web, the titled page of app.download.receiver.WebFragment.
 */
public abstract class WebBinding extends StaticBinding {
  @NonNull
  public final Toolbar toolbar;

  /**
   * Subclasses pass the view mapped for the toolbar, and the field is final.
   */
  protected WebBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static WebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<WebBinding>inflateInternal(inflater, R.layout.web, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static WebBinding bind(@NonNull View view) {
    // DownloadBinderMapper returns WebBindingImpl only when the root's tag is layout/web_0. A view
    // with no tag or with another tag throws.
    return (WebBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.web);
  }
}
