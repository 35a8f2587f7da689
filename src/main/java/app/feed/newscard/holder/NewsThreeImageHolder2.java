/*
 * Binds a news card with one small thumbnail. After the parent binding, it takes the first
 * attachment's name as the image URL and sets the corner radius from remote settings. It then
 * loads the image at half the declared dimensions.
 */
package app.feed.newscard.holder;

import android.content.res.Resources;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;

import app.config.remote2.SettingsManager;
import app.feed.core.AppContextHolder;
import app.feed.item.CardViewHolder;
import app.feed.model.FeedItem;

public class NewsThreeImageHolder2 extends NewsItemBinder {

    public NewsThreeImageHolder2(FeedItem feedItem) {
        super(feedItem);
    }

    @Override
    public void bind(CardViewHolder viewHolder) {
        super.bind(viewHolder);
        if (data == null) {
            return;
        }
        FeedItem feedItem = (FeedItem) data;
        String bigImageUrl = null;

        // Unlike the big-image cards, this card does not check the scale field. With no
        // attachments, the load is given a null URL.
        if (feedItem.attachments != null && !feedItem.attachments.isEmpty()) {
            bigImageUrl = feedItem.attachments.get(0).name;
        }
        DPRoundImageView roundImageView = (DPRoundImageView) viewHolder.findView(R.id.ttdp_news_small_image);
        roundImageView.setCornerRadius(SettingsManager.getInstance().settings.cornerRadius);
        Resources resources = AppContextHolder.appContext.getResources();
        // Both dimensions are halved. For example, 220 px and 150 px resources request a 110 x 75
        // image.
        int imageWidth = resources.getDimensionPixelSize(R.dimen.ttdp_news_small_image_width) / 2;
        int imageHeight = resources.getDimensionPixelSize(R.dimen.ttdp_news_three_image_height) / 2;
        viewHolder.loadImage(R.id.ttdp_news_small_image, bigImageUrl, imageWidth, imageHeight);

    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_news_small_image;
    }

}
