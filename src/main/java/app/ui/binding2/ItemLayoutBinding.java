/*
 * Holds typed references to the eight views of layout nu4 and offers static ways to obtain one:
 * inflate builds the view tree, and bind wraps an already inflated view. Every overload without a
 * component argument fills in DataBindingUtil's default component and falls through to the
 * deprecated variants. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.nu4.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.RunningBorderView;
import androidx.appcompat.widget.fontscale.FontScaleMarkView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

public abstract class ItemLayoutBinding extends ViewDataBinding {
    /**
     * All eight view fields are non-null and fixed after construction.
     */
    @NonNull
    public final ImageButton lItemButton;
    @NonNull
    public final RunningBorderView lItemDiv;
    @NonNull
    public final FrameLayout lItemLayout;
    @NonNull
    public final ImageView lItemLogo2;
    @NonNull
    public final FontScaleMarkView lItemLogo3;
    @NonNull
    public final ConstraintLayout lItemTitle1;
    @NonNull
    public final TextView lItemTitle3;
    @NonNull
    public final TextView lItemTitle31;

    /**
     * A subclass supplies the views in this parameter order, and the int goes straight to
     * ViewDataBinding as its count of observed local fields.
     */
    public ItemLayoutBinding(Object obj, View view, int i, TextView textView, TextView textView2, RunningBorderView runningBorderView, ImageButton imageButton, FrameLayout frameLayout, ImageView imageView, FontScaleMarkView fontScaleMarkView, ConstraintLayout constraintLayout) {
        super(obj, view, i);
        this.lItemTitle3 = textView;
        this.lItemTitle31 = textView2;
        this.lItemDiv = runningBorderView;
        this.lItemButton = imageButton;
        this.lItemLayout = frameLayout;
        this.lItemLogo2 = imageView;
        this.lItemLogo3 = fontScaleMarkView;
        this.lItemTitle1 = constraintLayout;
    }

    @NonNull
    public static ItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLayoutBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ItemLayoutBinding) ViewDataBinding.bind(obj, view, R.layout.nu4);
    }

    @NonNull
    public static ItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (ItemLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.nu4, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static ItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (ItemLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.nu4, null, false, obj);
    }
}
