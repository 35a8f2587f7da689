/*
 * Binds a three-image news card. After the base binding, it takes the names of the first three
 * attachments as image URLs and rounds the outer corners of the left and right images using the
 * radius from remote settings. It then loads all three images at one shared size.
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

public class NewsThreeImageHolder extends NewsItemBinder {
    public NewsThreeImageHolder(FeedItem item) {
        super(item);
    }

    @Override
    public void bind(CardViewHolder holder) {
        super.bind(holder);

        Object mData = this.data;
        if (mData == null) {
            return;
        }

        FeedItem item = (FeedItem) mData;
        String firstUrl = null;
        String secondUrl = null;
        String thirdUrl = null;
        List<ResourceInfo> attachments = item.attachments;
        // With fewer than three attachments, all three URLs stay null, not just the missing ones.
        if (attachments != null && attachments.size() >= 3) {
            firstUrl = item.attachments.get(0).name;
            secondUrl = item.attachments.get(1).name;
            thirdUrl = item.attachments.get(2).name;
        }

        // Only the left image's left corners and the right image's right corners get a radius; the
        // middle image is not given one here.
        DPRoundImageView leftImage = (DPRoundImageView) holder.findView(R.id.ttdp_news_three_image1);
        leftImage.setCornerTopLeftRadius(SettingsManager.getInstance().config.cornerRadius);
        leftImage.setCornerBottomLeftRadius(SettingsManager.getInstance().config.cornerRadius);
        DPRoundImageView rightImage = (DPRoundImageView) holder.findView(R.id.ttdp_news_three_image3);
        rightImage.setCornerTopRightRadius(SettingsManager.getInstance().config.cornerRadius);
        rightImage.setCornerBottomRightRadius(SettingsManager.getInstance().config.cornerRadius);
        ScreenUtils2.updateMetrics(AppContextHolder.appContext);
        // Integer division gives, for a 1080-pixel screen, 1080/3 = 360 and then 180 pixels per
        // image.
        int width = ScreenUtils2.screenWidth / 3 / 2;
        // Half of the layout's image height is requested, matching the halved width.
        int height = AppContextHolder.appContext.getResources().getDimensionPixelSize(R.dimen.ttdp_news_three_image_height) / 2;
        holder.loadImage(R.id.ttdp_news_three_image1, firstUrl, width, height);
        holder.loadImage(R.id.ttdp_news_three_image2, secondUrl, width, height);
        holder.loadImage(R.id.ttdp_news_three_image3, thirdUrl, width, height);
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_news_three_image;
    }
}
