/*
 * Typed view holder for the sfa ad card, keeping its title, image, divider, logo, brand, label,
 * action and close views. Static factories inflate R.layout.sfa or bind an existing view and cast
 * data binding's generic result. The short overloads pass DataBindingUtil's default component to
 * the long ones, which call ViewDataBinding directly.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

/** Binding of R.layout.sfa: the large-image feed ad card (app.fontscale.adapter.FontScaleAdapter): title, image, brand row with logo, label, action and close. */
public abstract class FontScaleBinding extends StaticBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final TextView tvBrandName;
    @NonNull
    public final TextView tvLabel;
    /**
     * Declared as a TextView, so the action is set with setText like any label.
     */
    @NonNull
    public final TextView btnAction;
    @NonNull
    public final ImageView btnClose;

    /**
     * The views arrive already found by the concrete subclass; i is passed to ViewDataBinding as
     * its local field count.
     */
    public FontScaleBinding(Object obj, View view, int i, TextView tvTitle, ImageView ivImage, View divider, ImageView ivLogo, TextView tvBrandName, TextView tvLabel, TextView btnAction, ImageView btnClose) {
        super(obj, view, i);
        this.tvTitle = tvTitle;
        this.ivImage = ivImage;
        this.divider = divider;
        this.ivLogo = ivLogo;
        this.tvBrandName = tvBrandName;
        this.tvLabel = tvLabel;
        this.btnAction = btnAction;
        this.btnClose = btnClose;
    }

    @NonNull
    public static FontScaleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z is attachToRoot: when true, the card is added to viewGroup.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FontScaleBinding bind(@NonNull View view, @Nullable Object obj) {
        return (FontScaleBinding) ViewDataBinding.bind(obj, view, R.layout.sfa);
    }

    @NonNull
    public static FontScaleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Resolves to inflate(LayoutInflater, Object), so the card has no parent and is not
        // attached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static FontScaleBinding bind(@NonNull View view) {
        // Binds with the default component through the deprecated two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FontScaleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (FontScaleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.sfa, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static FontScaleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Equivalent to the four-argument inflate with a null parent and false.
        return (FontScaleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.sfa, null, false, obj);
    }
}
