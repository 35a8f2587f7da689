/*
 * Wraps the root FrameLayout of R.layout.u34, which has no bound views or variables, and inflates
 * that layout through ViewDataBinding using DataBindingUtil's default component.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

/**
 * Binding for R.layout.u34, the home container: no variables and no views with ids, only its root.
 */
public class HomeBinding extends StaticBinding {
  @NonNull
  public final FrameLayout root;

  public HomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // The cast requires a FrameLayout as the layout's root element; any other root type throws
    // ClassCastException during construction of the binding.
    this.root = (FrameLayout) root;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<HomeBinding>inflateInternal(inflater, R.layout.u34, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
