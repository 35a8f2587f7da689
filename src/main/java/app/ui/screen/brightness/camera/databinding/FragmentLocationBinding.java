/*
 * Typed base for bindings of R.layout.uel that holds its two FrameLayouts. Subclasses such as
 * SettingsBindingImpl fill these fields from the mapped views. The static inflate and bind methods
 * go through the default binding component, so the app's binder mapper chooses the concrete class.
 */
package app.ui.screen.brightness.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

/**
 * Binding base of R.layout.uel: the location page ({@code app.minenor.LocationPermissionFragment}), its
 * child page's container and its ad container.
 */
public abstract class FragmentLocationBinding extends StaticBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout pageContainer;

  public FragmentLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, FrameLayout pageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.pageContainer = pageContainer;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true, the inflated tree is added to root.
    return ViewDataBinding.<FragmentLocationBinding>inflateInternal(inflater, R.layout.uel, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLocationBinding bind(@NonNull View view) {
    // The view must come from R.layout.uel, because the binding is looked up for that layout id.
    return (FragmentLocationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.uel);
  }
}
