/*
 * Base binding for the countdown dialog's layout R.layout.mmw, exposing its five views as final
 * fields that are set once in the constructor. inflate builds the view tree and its binding
 * together, while bind attaches a binding to a view tree that is already inflated. Both use the
 * default binding component, and a concrete subclass does the actual mapping.
 */
package app.feature.ui.dialog.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

/**
 * Base binding for R.layout.mmw, the countdown dialog: the first and the counting layouts, cancel icon, count text and the container the dialog animates.
 */
public abstract class DialogCountdownBinding extends StaticBinding {
    @NonNull
    public final FrameLayout initialLayout;

    @NonNull
    public final FrameLayout countdownLayout;

    @NonNull
    public final ImageView cancelIcon;

    @NonNull
    public final TextView countdownText;

    @NonNull
    public final FrameLayout container;

    /**
     * Receives views that a subclass has already looked up. _localFieldCount is passed to
     * StaticBinding unchanged, and each view is stored as given.
     */
    public DialogCountdownBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout initialLayout, FrameLayout countdownLayout, ImageView cancelIcon, TextView countdownText, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.initialLayout = initialLayout;
        this.countdownLayout = countdownLayout;
        this.cancelIcon = cancelIcon;
        this.countdownText = countdownText;
        this.container = container;
    }

    @NonNull
    public static DialogCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.mmw under root. When attachToRoot is false, root only supplies the
        // layout params and the returned binding's root is left unattached.
        return ViewDataBinding.<DialogCountdownBinding>inflateInternal(inflater, R.layout.mmw, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCountdownBinding bind(@NonNull View view) {
        // The view must be the root of an R.layout.mmw layout, because the result is cast to this
        // type.
        return (DialogCountdownBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.mmw);
    }
}
