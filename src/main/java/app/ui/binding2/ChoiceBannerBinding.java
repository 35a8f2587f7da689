/*
 * Typed binding for the v19 ad row, adding only factories to the shared AdRowBinding fields:
 * inflate and bind overloads that cast data binding's generic result for R.layout.v19. Calls that
 * give no component pass DataBindingUtil's default one on to the deprecated overloads that take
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

/** Binding of R.layout.v19: the large-image ad row of the news list (app.ui.list.item.ImageListAdapter): title, the content, icon, subtitle and action, then a divider; the native ad views of app.ui.mediaviews.SecondMediaView (media, action, logo, mark, close) after it. */
public abstract class ChoiceBannerBinding extends AdRowBinding {
    /**
     * Parameters come in the same order as AdRowBinding's, so they pass straight through; i is the
     * local field count for the data binding base.
     */
    public ChoiceBannerBinding(Object obj, View view, int i, LinearLayout itemView, TextView titleView, FrameLayout contentContainer, ImageView iconView, TextView subtitleView, FrameLayout actionContainer, View dividerView, TextView actionButtonView, ImageView closeView, ImageView logoView, TextView markView, FrameLayout mediaContainer) {
        super(obj, view, i, itemView, titleView, contentContainer, iconView, subtitleView, actionContainer, dividerView, actionButtonView, closeView, logoView, markView, mediaContainer);
    }

    @NonNull
    public static ChoiceBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z is attachToRoot: when true, the inflated row is added to viewGroup.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChoiceBannerBinding bind(@NonNull View view, @Nullable Object obj) {
        // Binds an existing view of the v19 layout to this type.
        return (ChoiceBannerBinding) ViewDataBinding.bind(obj, view, R.layout.v19);
    }

    @NonNull
    public static ChoiceBannerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Resolves to inflate(LayoutInflater, Object), so the row has no parent and is not
        // attached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ChoiceBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChoiceBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (ChoiceBannerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.v19, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static ChoiceBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Passing null and false leaves the row without a parent, for the caller to add it.
        return (ChoiceBannerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.v19, null, false, obj);
    }
}
