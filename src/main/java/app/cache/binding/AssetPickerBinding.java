/*
 * Abstract base of the binding for layout asset_picker, exposing its list view, its heading view
 * and a bindable text value. setText is left to the concrete binding, while getText returns the
 * stored field. The static inflate and bind methods create instances through the data binding
 * library.
 */
package app.cache.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.yzs.dorsalin.R;

import app.databinding.base.VariableBinding;

/**
 * Binding base of R.layout.asset_picker: a debug panel's list page, its heading text above the list.
 */
public abstract class AssetPickerBinding extends VariableBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * getText returns only what a setText implementation has stored here; it is null until then.
   */
  @Bindable
  protected String mText;

  public AssetPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static AssetPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssetPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component passes through to inflateInternal unchanged. This overload is deprecated, so
    // new callers should use the three-argument form.
    return ViewDataBinding.<AssetPickerBinding>inflateInternal(inflater, R.layout.asset_picker, root, attachToRoot, component);
  }

  public static AssetPickerBinding bind(@NonNull View view) {
    // Unlike inflate, this wraps a view that was already inflated from asset_picker; the cast
    // assumes that layout.
    return (AssetPickerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.asset_picker);
  }
}
