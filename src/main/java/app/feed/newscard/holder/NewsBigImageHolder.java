/*
 * Binds a big-image news card. After the base binding, it takes the first attachment's name as the
 * image URL and rounds the image corners using the radius from remote settings. It then loads the
 * image at half the screen width and half the layout's image height.
 */
package app.feed.newscard.holder;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;

import java.util.List;

import app.config.remote2.SettingsManager;
import app.feed.core.AppContextHolder;
import app.feed.item.CardViewHolder;
import app.feed.model.FeedItem;
import app.feed.model.ResourceInfo;
import app.bitmap.util.ScreenUtils2;

public class NewsBigImageHolder extends NewsItemBinder {
    public NewsBigImageHolder(FeedItem item) {
        super(item);
    }

    @Override
    public void bind(CardViewHolder holder) {
        super.bind(holder);
        Object mData = this.data;
        // Without data, the image view is left untouched.
        if (mData == null) {
            return;
        }

        FeedItem item = (FeedItem) mData;
        String mUrl = null;
        List<ResourceInfo> attachments = item.attachments;
        if (attachments != null && !attachments.isEmpty()) {
            // With no attachments the URL stays null and is still passed to loadImage.
            mUrl = item.attachments.get(0).name;
        }

        ((DPRoundImageView) holder.findView(R.id.ttdp_news_big_image)).setCornerRadius(SettingsManager.getInstance()
                .config.cornerRadius);
        // Metrics are refreshed before screenWidth is read, so the width is current; a 1080-pixel
        // screen requests a 540-pixel-wide image.
        ScreenUtils2.updateMetrics(AppContextHolder.appContext);
        holder.loadImage(R.id.ttdp_news_big_image, mUrl, ScreenUtils2.screenWidth / 2,
                AppContextHolder.appContext.getResources().getDimensionPixelSize(R.dimen.ttdp_news_big_image_height) / 2);
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_news_big_image;
    }
}
