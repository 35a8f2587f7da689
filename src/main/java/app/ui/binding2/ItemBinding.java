/*
 * Typed binding for the gh3 ad row, adding to AdRowBinding's shared fields only static factories
 * that inflate R.layout.gh3 or bind an existing view and cast data binding's generic result.
 * Overloads without a component pass DataBindingUtil's default one to the deprecated versions that
 * take it.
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

/** Binding of R.layout.gh3: the ad row of the news list (app.ui.list.item.ItemAdapter): content above an icon, title, subtitle and action, then a divider; the native ad views of app.ui.mediaviews.ThirdMediaView (media, action, logo, mark, close) after it. */
public abstract class ItemBinding extends AdRowBinding {
    /**
     * Takes the content container, icon and title ahead of the subtitle, matching this layout's
     * order.
     */
    public ItemBinding(Object obj, View view, int i, LinearLayout itemView, FrameLayout contentContainer, ImageView iconView, TextView titleView, TextView subtitleView, FrameLayout actionContainer, View dividerView, TextView actionButtonView, ImageView closeView, ImageView logoView, TextView markView, FrameLayout mediaContainer) {
        // Reorders them into AdRowBinding's order, with title before content and icon. Two views
        // of the same type swapped here would still compile but bind the wrong view.
        super(obj, view, i, itemView, titleView, contentContainer, iconView, subtitleView, actionContainer, dividerView, actionButtonView, closeView, logoView, markView, mediaContainer);
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z is attachToRoot: when true, the row is added to viewGroup.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ItemBinding) ViewDataBinding.bind(obj, view, R.layout.gh3);
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Resolves to inflate(LayoutInflater, Object), so the row has no parent and is not
        // attached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBinding bind(@NonNull View view) {
        // Binds with the default component through the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (ItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.gh3, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (ItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.gh3, null, false, obj);
    }
}
