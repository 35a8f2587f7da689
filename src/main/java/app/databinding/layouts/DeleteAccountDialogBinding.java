/*
 * Holds a confirmation dialog's agreement and policy texts, agree check box, and confirm and
 * cancel buttons. It creates the binding by inflating or binding its layout, and hands both texts
 * to AgreementTextBinding.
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

import com.yzs.dorsalin.R;

import app.clean.dialog.AgreementTextBinding;
import app.clean.dialog.AgreementViewModel;

/**
 * Binding base of R.layout.oxo: the agreement and policy texts (bound from an
 * {@link AgreementViewModel}), the agree check box and the confirm and cancel buttons.
 */
public abstract class DeleteAccountDialogBinding extends AgreementTextBinding {
  @NonNull
  public final TextView agreementTextView;

  @NonNull
  public final TextView policyTextView;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView cancelButton;

  public DeleteAccountDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreementTextView, TextView policyTextView, CheckBox agreeCheckBox,
      TextView confirmButton, TextView cancelButton) {
    // policyTextView is passed first and agreementTextView second, the reverse of this
    // constructor's own parameter order; ClearCacheDialogBinding passes its link text first and
    // null second. Both texts are also kept in this class's own fields.
    super(_bindingComponent, _root, _localFieldCount, policyTextView, agreementTextView);
    this.agreementTextView = agreementTextView;
    this.policyTextView = policyTextView;
    this.agreeCheckBox = agreeCheckBox;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public static DeleteAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.oxo through the mapper with the default component.
    return ViewDataBinding.<DeleteAccountDialogBinding>inflateInternal(inflater, R.layout.oxo, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DeleteAccountDialogBinding bind(@NonNull View view) {
    // Casts the binding made for a view inflated from R.layout.oxo.
    return (DeleteAccountDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.oxo);
  }
}
