/*
 * Holds typed references to five views of layout R.layout.s06 and offers static factories that
 * create or attach a binding for that layout. Each inflate and bind overload without a component
 * argument fills in DataBindingUtil.getDefaultComponent() and forwards to the matching component
 * overload. Only the component overloads call into ViewDataBinding. The fields are final and set
 * once by the constructor, which concrete subclasses call with views already found in the inflated
 * tree.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.CachedImageView;
import com.yzs.dorsalin.R;

public abstract class ControlPanelBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton currentIndex;

  @NonNull
  public final TextView fileList;

  @NonNull
  public final CachedImageView imageFrame;

  @NonNull
  public final FrameLayout imageList;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The five views follow in this parameter
   * order, which a subclass must match when it forwards the views it has looked up.
   */
  public ControlPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton currentIndex, TextView fileList, CachedImageView imageFrame, FrameLayout imageList,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentIndex = currentIndex;
    this.fileList = fileList;
    this.imageFrame = imageFrame;
    this.imageList = imageList;
    this.title = title;
  }

  @NonNull
  public static ControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ControlPanelBinding>inflateInternal(inflater, R.layout.s06, root, attachToRoot, component);
  }

  @NonNull
  public static ControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout is inflated detached, and the caller
    // adds the returned root view itself.
    return ViewDataBinding.<ControlPanelBinding>inflateInternal(inflater, R.layout.s06, null, false, component);
  }

  public static ControlPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ControlPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is checked at run time, so a result of any other binding type throws
    // ClassCastException here.
    return (ControlPanelBinding) ViewDataBinding.bind(component, view, R.layout.s06);
  }
}
