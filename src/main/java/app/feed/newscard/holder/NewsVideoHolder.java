/*
 * Binds a video news card. After the parent binding, it fills a fallback title, a source line and
 * the duration. It then loads the cover through the image loader, using a scale mode chosen by the
 * remote card style. The cover URL comes from the same two places as in the big-image card. Style
 * 1 shows the whole image over a background color taken from settings.
 */
package app.feed.newscard.holder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;
import com.vg.nativecodec.NativeStringDecoder;

import app.bitmap.util.AppInfo;
import app.bitmap.util.ScreenUtils2;
import app.common.codec.StringDecoder;
import app.config.remote2.SettingsManager;
import app.feed.core.AppContextHolder;
import app.image.ImageLoader;
import app.image.ImageRequest;
import app.feed.item.CardViewHolder;
import app.feed.model.FeedItem;
import app.feed.model.TrackInfo;

public class NewsVideoHolder extends NewsItemBinder {

    public NewsVideoHolder(FeedItem feedItem) {
        super(feedItem);
    }

    @Override
    public void bind(CardViewHolder viewHolder) {
        super.bind(viewHolder);
        if (data == null) {
            return;
        }
        FeedItem feedItem = (FeedItem) data;
        // An empty format field replaces the title with a fixed string resource.
        if (TextUtils.isEmpty(feedItem.format)) {
            viewHolder.setText(R.id.ttdp_news_title, AppContextHolder.appContext.
                    getString(R.string.ttdp_news_draw_video_text));
        }

        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decodeString(new byte[]{}, 75));
        sb.append(NativeStringDecoder.decodeString(new byte[]{-114, -82}, 7));
        // The start URL, passed through AppInfo.truncate with a limit of 12, is added only when
        // the link exists and the URL is not empty.
        if (feedItem.link != null && !TextUtils.isEmpty(feedItem.link.startUrl)) {
            sb.append(AppInfo.truncate(feedItem.link.startUrl, 12));
        }
        viewHolder.setText(R.id.ttdp_news_source, sb.toString());
        viewHolder.setText(R.id.ttdp_news_tv_video_duration, AppInfo.formatDuration(feedItem.getLength()));

        String imgUrl = null;
        TrackInfo trackInfo = feedItem.scale;
        if (trackInfo != null) {
            imgUrl = trackInfo.language;
        }

        if (imgUrl == null && feedItem.attachments != null && !feedItem.attachments.isEmpty()) {
            imgUrl = feedItem.attachments.get(0).name;
        }
        DPRoundImageView imageView = (DPRoundImageView) viewHolder.findView(R.id.ttdp_news_video_image);
        imageView.setCornerRadius(SettingsManager.getInstance().settings.cornerRadius);
        ImageRequest request = ImageLoader.with(AppContextHolder.appContext).load(imgUrl);
        request.setTag(StringDecoder.decodeString(new byte[]{}, 146));
        // RGB_565 uses two bytes per pixel instead of four, halving cover memory but dropping
        // alpha.
        request.options.bitmapConfig = Bitmap.Config.RGB_565;
        request.noFade = true;
        // Card style 1 fits the whole image inside the view; any other value fills the view and
        // crops the image.
        boolean adjust = SettingsManager.getInstance().settings.cardStyle == 1;
        if (!adjust) {
            request.centerCrop();
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            request.centerInside();
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // This clears the corner radius set above.
            imageView.setCornerRadius(0);
            String placeholder = SettingsManager.getInstance().settings.placeholderColor;
            String colorString = StringDecoder.decodeString(new byte[]{}, 169);
            float density = ScreenUtils2.density;
            // Fall back to the default color when the configured one can't be parsed
            try {
                // The first parse only checks the value. Catching Throwable covers any failure,
                // including a null setting, so the later parse gets a string that already passed
                // or the default.
                Color.parseColor(placeholder);
            } catch (Throwable e) {
                placeholder = colorString;
            }
            imageView.setBackgroundColor(Color.parseColor(placeholder));
        }
        // The load starts only after the scale mode is set on both the request and the view, and
        // it has no completion callback.
        request.into(imageView, null);
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_news_video;
    }
}
