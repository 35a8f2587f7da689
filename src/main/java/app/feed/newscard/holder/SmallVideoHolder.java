/*
 * Binds a feed item into the small-video news card after the base binder has run. It fills in the
 * formatted duration, picks a cover image URL, applies the configured corner radius and loads the
 * image at half of two dimension resources.
 */
package app.feed.newscard.holder;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;

import app.bitmap.util.AppInfo;
import app.config.remote2.SettingsManager;
import app.feed.core.AppContextHolder;
import app.feed.item.CardViewHolder;
import app.feed.model.FeedItem;
import app.feed.model.TrackInfo;

public class SmallVideoHolder extends NewsItemBinder {
    public SmallVideoHolder(FeedItem data) {
        super(data);
    }

    @Override
    public int getViewType() {
        // The layout resource id doubles as the view type, so every holder using this layout
        // shares one type.
        return R.layout.ttdp_item_news_small_video;
    }

    @Override
    public void bind(CardViewHolder cardViewHolder) {
        super.bind(cardViewHolder);
        // With no item only the base binding is applied and the card keeps whatever it showed
        // before.
        if (this.data == null) {
            return;
        }
        FeedItem dPWidgetNewsParams = (FeedItem) this.data;
        cardViewHolder.setText(R.id.ttdp_news_tv_video_duration, AppInfo.formatDuration(dPWidgetNewsParams.getLength()));
        // The item's own image URL is read from the language field of its scale; it stays null
        // when scale is absent.
        TrackInfo data = dPWidgetNewsParams.scale;
        String imageUrl = null;
        if (data != null) {
            imageUrl = data.language;
        }
        // Fall back to the first attachment when the item has no own image
        if (imageUrl == null) {
            if (!(dPWidgetNewsParams.attachments == null || dPWidgetNewsParams.attachments.isEmpty())) {
                // Only the first attachment's name is used, and the URL stays null when there are
                // no attachments.
                imageUrl = dPWidgetNewsParams.attachments.get(0).name;
            }
        }
        ((DPRoundImageView) cardViewHolder.findView(R.id.ttdp_news_video_image)).setCornerRadius(SettingsManager.getInstance().data.newsCornerRadius);
        // Integer division truncates, so a width dimension of 225 px loads at 112 px.
        cardViewHolder.loadImage(R.id.ttdp_news_video_image, imageUrl,
                AppContextHolder.appContext.getResources().getDimensionPixelSize(R.dimen.ttdp_news_small_image_width) / 2,
                AppContextHolder.appContext.getResources().getDimensionPixelSize(R.dimen.ttdp_news_three_image_height) / 2);
    }
}
