/*
 * Exposes the seven views of the brightness layout to the fragment through the concrete binding
 * the mapper creates: the camera preview, the brightness slider, the title and hint texts, the
 * permission and retry buttons and the torch icon. The constructor only stores what the subclass
 * found by id. The static factories inflate or bind with the default DataBindingComponent.
 */
package app.main.tools.camera.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

/**
 * Binding base of R.layout.nnj, the brightness screen of app.minenor.BrightnessFragment.
 */
public abstract class FragmentBrightnessBinding extends StaticBinding {
  @NonNull
  public final SeekBar brightnessSeekBar;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Button permissionButton;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView torchButton;

  /**
   * Protected, so only the concrete binding builds it, passing the views in this parameter order.
   */
  protected FragmentBrightnessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar brightnessSeekBar, TextView hintText, Button permissionButton, PreviewView previewView,
      Button retryButton, TextView titleText, ImageView torchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brightnessSeekBar = brightnessSeekBar;
    this.hintText = hintText;
    this.permissionButton = permissionButton;
    this.previewView = previewView;
    this.retryButton = retryButton;
    this.titleText = titleText;
    this.torchButton = torchButton;
  }

  @NonNull
  public static FragmentBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout into root when attachToRoot is true; otherwise it returns the view
    // detached, but with layout params made from root.
    return ViewDataBinding.<FragmentBrightnessBinding>inflateInternal(inflater, R.layout.nnj, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBrightnessBinding bind(@NonNull View view) {
    // The view must already be the root of the brightness layout.
    return (FragmentBrightnessBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.nnj);
  }
}
