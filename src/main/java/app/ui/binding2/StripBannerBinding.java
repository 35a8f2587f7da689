/*
 * Typed binding for the k9w ad row, adding to AdRowBinding's shared fields only static factories
 * that inflate R.layout.k9w or bind an existing view and cast data binding's generic result. Calls
 * that give no component hand DataBindingUtil's default one to the deprecated overloads that take
 * it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

/** Binding of R.layout.k9w: the thumbnail ad row of the news list (app.ui.list.item.ThumbnailAdapter): icon, title and subtitle beside the content, the action, then a divider; the native ad views of app.ui.mediaviews.FourthMediaView (media, action, logo, mark, close) after it. */
public abstract class StripBannerBinding extends AdRowBinding {
    /**
     * Takes the icon, title and subtitle before the content container, matching this layout's
     * order.
     */
    public StripBannerBinding(Object obj, View view, int i, LinearLayout itemView, ImageView iconView, TextView titleView, TextView subtitleView, FrameLayout contentContainer, FrameLayout actionContainer, View dividerView, TextView actionButtonView, ImageView closeView, ImageView logoView, TextView markView, FrameLayout mediaContainer) {
        // Reorders them into AdRowBinding's order, with title first and content ahead of icon. Two
        // views of the same type swapped here would still compile but bind the wrong view.
        super(obj, view, i, itemView, titleView, contentContainer, iconView, subtitleView, actionContainer, dividerView, actionButtonView, closeView, logoView, markView, mediaContainer);
    }

    @NonNull
    public static StripBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z is attachToRoot: when true, the row is added to viewGroup.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StripBannerBinding bind(@NonNull View view, @Nullable Object obj) {
        return (StripBannerBinding) ViewDataBinding.bind(obj, view, R.layout.k9w);
    }

    @NonNull
    public static StripBannerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Resolves to inflate(LayoutInflater, Object), so the row has no parent and is not
        // attached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static StripBannerBinding bind(@NonNull View view) {
        // Binds with the default component through the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StripBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (StripBannerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.k9w, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static StripBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (StripBannerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.k9w, null, false, obj);
    }
}
