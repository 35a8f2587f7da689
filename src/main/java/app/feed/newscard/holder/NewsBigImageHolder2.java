/*
 * Binds a large-image news card that reuses the video layout. After the parent's text binding, it
 * shows the formatted duration and picks a cover URL. It then sets the rounded corners from remote
 * settings and loads the image at half-scale size.
 */
package app.feed.newscard.holder;

import android.content.res.Resources;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;

import app.bitmap.util.AppInfo;
import app.bitmap.util.ScreenUtils2;
import app.config.remote2.SettingsManager;
import app.feed.core.AppContextHolder;
import app.feed.item.CardViewHolder;
import app.feed.model.FeedItem;
import app.feed.model.TrackInfo;

public class NewsBigImageHolder2 extends NewsItemBinder {

    public NewsBigImageHolder2(FeedItem feedItem) {
        super(feedItem);
    }

    @Override
    public void bind(CardViewHolder viewHolder) {
        super.bind(viewHolder);
        // A null item keeps only what the parent binding already set.
        if (data == null) {
            return;
        }
        FeedItem feedItem = (FeedItem) data;
        viewHolder.setText(R.id.ttdp_news_tv_video_duration, AppInfo.formatDuration(feedItem.getLength()));
        String bigImageUrl = null;
        // The cover URL comes from the scale field's language value first, then from the first
        // attachment's name. If both are missing, the load is given null.
        TrackInfo trackInfo = feedItem.scale;
        if (trackInfo != null) {
            bigImageUrl = trackInfo.language;
        }

        if (bigImageUrl == null && feedItem.attachments != null && !feedItem.attachments.isEmpty()) {
            bigImageUrl = feedItem.attachments.get(0).name;
        }
        DPRoundImageView roundImageView = (DPRoundImageView) viewHolder.findView(R.id.ttdp_news_video_image);
        roundImageView.setCornerRadius(SettingsManager.getInstance().settings.cornerRadius);
        // Screen metrics are set up before the static width is read, so the width is filled in.
        ScreenUtils2.init(AppContextHolder.appContext);
        int screenWidth = ScreenUtils2.screenWidth;
        // Width and height are both halved. For example, a 1080 px screen and a 400 px dimension
        // request a 540 x 200 image.
        int imageWidth = screenWidth / 2;
        Resources resources = AppContextHolder.appContext.getResources();
        int imageHeight = resources.getDimensionPixelSize(R.dimen.ttdp_news_big_image_height) / 2;
        viewHolder.loadImage(R.id.ttdp_news_video_image, bigImageUrl, imageWidth, imageHeight);
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_news_video;
    }
}
