/*
 * Wraps the root FrameLayout of R.layout.h_8, a layout without bound views or variables, and
 * creates it by inflation through ViewDataBinding with DataBindingUtil's default component.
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
 * Binding for R.layout.h_8, the list container: no variables and no views with ids, only its root.
 */
public class ListBinding extends StaticBinding {
  @NonNull
  public final FrameLayout root;

  public ListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // The cast requires the root element of the layout to be a FrameLayout; any other type throws
    // ClassCastException as the binding is built.
    this.root = (FrameLayout) root;
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListBinding>inflateInternal(inflater, R.layout.h_8, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
