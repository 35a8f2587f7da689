/*
 * Holds the dismiss and action text views of an action dialog layout. It creates the binding
 * either by inflating that layout or by binding an already inflated view, and StaticBinding
 * supplies the dirty-flag handling.
 */
package app.countdown.ui.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

/**
 * Base binding for R.layout.fc, the action dialog: dismiss and action buttons.
 */
public abstract class DialogBinding extends StaticBinding {
    @NonNull
    public final TextView dismissButton;

    @NonNull
    public final TextView actionButton;

    /**
     * StaticBinding starts its dirty flags at -1, so hasPendingBindings reports true until
     * executeBindings clears them.
     */
    public DialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dismissButton, TextView actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dismissButton = dismissButton;
        this.actionButton = actionButton;
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogBinding>inflateInternal(inflater, R.layout.fc, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBinding bind(@NonNull View view) {
        // Casts the binding the mapper makes for R.layout.fc.
        return (DialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fc);
    }
}
