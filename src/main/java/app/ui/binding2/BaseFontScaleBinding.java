/*
 * Typed view holder for the fe layout, with static factories that either inflate the layout or
 * bind an existing view, then cast the generic binding to this type. The short overloads pass
 * DataBindingUtil's default component to the longer ones, which call ViewDataBinding directly.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

/** Binding of R.layout.fe: the text-only news item (app.fontscale.adapter.TextItemAdapter): title, description, author, in font-scaled text views. */
public abstract class BaseFontScaleBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvAuthor;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A concrete subclass passes in the views it has already found; i goes to ViewDataBinding as
     * its local field count.
     */
    public BaseFontScaleBinding(Object obj, View view, int i, TextView tvTitle, TextView tvDesc, TextView tvAuthor, ConstraintLayout rootLayout) {
        super(obj, view, i);
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.tvAuthor = tvAuthor;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static BaseFontScaleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z is attachToRoot: when true, the inflated root is added to viewGroup.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseFontScaleBinding bind(@NonNull View view, @Nullable Object obj) {
        return (BaseFontScaleBinding) ViewDataBinding.bind(obj, view, R.layout.fe);
    }

    @NonNull
    public static BaseFontScaleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Resolves to the two-argument inflate below, so the view has no parent and is not
        // attached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static BaseFontScaleBinding bind(@NonNull View view) {
        // Binds with the default component through the deprecated bind(View, Object).
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BaseFontScaleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (BaseFontScaleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fe, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static BaseFontScaleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Same as passing a null parent and false to the four-argument inflate.
        return (BaseFontScaleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fe, null, false, obj);
    }
}
