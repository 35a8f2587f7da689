/*
 * Data binding base for R.layout.content_dialog, holding its Toolbar and the FrameLayout that
 * receives the hosted page. The three-argument inflate hands DataBindingUtil's default component
 * to the four-argument one, which calls ViewDataBinding.inflateInternal. bind maps an existing
 * view through the superclass's static bind with the same default component. AdItemImpl is the
 * concrete binding that fills both fields.
 */
package app.core.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

/**
 * Binding base of R.layout.content_dialog: the full-screen content dialog's toolbar and the container
 * of the page it hosts.
 */
public abstract class AdItem extends StaticBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolbar;

  /**
   * container and toolbar arrive already found by the subclass; _localFieldCount is passed on to
   * the base unchanged.
   */
  public AdItem(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbar = toolbar;
  }

  @NonNull
  public static AdItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdItem>inflateInternal(inflater, R.layout.content_dialog, root, attachToRoot, component);
  }

  public static AdItem bind(@NonNull View view) {
    return (AdItem) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.content_dialog);
  }
}
