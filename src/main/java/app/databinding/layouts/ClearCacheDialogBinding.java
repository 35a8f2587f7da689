/*
 * Holds the dialog's link text, two lists, check box, and clear and cancel buttons. It creates the
 * binding by inflating or binding its layout, and the shared agreement text handling comes from
 * AgreementTextBinding.
 */
package app.databinding.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.yzs.dorsalin.R;

import app.clean.dialog.AgreementTextBinding;
import app.clean.dialog.AgreementViewModel;

/**
 * Binding base of R.layout.wnw: the clear-cache agreement with its policy text (bound from an
 * {@link AgreementViewModel}), its two lists, the check box and the clear and cancel buttons.
 */
public abstract class ClearCacheDialogBinding extends AgreementTextBinding {
  @NonNull
  public final TextView linkText;

  @NonNull
  public final RecyclerView cacheRecyclerView;

  @NonNull
  public final RecyclerView itemRecyclerView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final TextView cancelButton;

  public ClearCacheDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView linkText,
      RecyclerView cacheRecyclerView,
      RecyclerView itemRecyclerView,
      CheckBox checkBox,
      TextView clearButton,
      TextView cancelButton) {
    // linkText goes to AgreementTextBinding as the first of its two text views, with null as the
    // second; DeleteAccountDialogBinding passes its policy text, then its agreement text. linkText
    // is also kept in this class's own field.
    super(_bindingComponent, _root, _localFieldCount, linkText, null);
    this.linkText = linkText;
    this.cacheRecyclerView = cacheRecyclerView;
    this.itemRecyclerView = itemRecyclerView;
    this.checkBox = checkBox;
    this.clearButton = clearButton;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public static ClearCacheDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates R.layout.wnw and returns the mapper's binding for it, using the default component.
    return ViewDataBinding.<ClearCacheDialogBinding>inflateInternal(inflater, R.layout.wnw, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ClearCacheDialogBinding bind(@NonNull View view) {
    // Casts the binding made for a view inflated from R.layout.wnw.
    return (ClearCacheDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.wnw);
  }
}
