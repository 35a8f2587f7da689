package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.databinding.base.StaticBinding;

/** Views of the news list's ad rows (R.layout.gh3, v19 and k9w), which differ only in their order: the row, title, content, icon, subtitle and action, the divider, and the native ad views (action, close, logo, mark, media). */
public abstract class AdRowBinding extends StaticBinding {
    @NonNull
    public final LinearLayout itemView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final FrameLayout actionContainer;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView actionButtonView;
    @NonNull
    public final ImageView closeView;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final TextView markView;
    @NonNull
    public final FrameLayout mediaContainer;

    protected AdRowBinding(Object obj, View view, int i, LinearLayout itemView, TextView titleView, FrameLayout contentContainer, ImageView iconView, TextView subtitleView, FrameLayout actionContainer, View dividerView, TextView actionButtonView, ImageView closeView, ImageView logoView, TextView markView, FrameLayout mediaContainer) {
        super(obj, view, i);
        this.itemView = itemView;
        this.titleView = titleView;
        this.contentContainer = contentContainer;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.actionContainer = actionContainer;
        this.dividerView = dividerView;
        this.actionButtonView = actionButtonView;
        this.closeView = closeView;
        this.logoView = logoView;
        this.markView = markView;
        this.mediaContainer = mediaContainer;
    }
}
