/*
 * Adapts an SDK feed ad to the app's BaseAdAdapter interface. Getters forward to the wrapped
 * feedAd and fall back to "", null or 0 when it is null. Video and interaction callbacks are
 * bridged by wrapping each ad the SDK hands back in a new NativeFeedAd or TtNativeAdItem.
 * createTime is set once in the constructor and is never changed by this class.
 */
package ad.express.loader;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ad.loader.AdData;
import app.ad.loader.BaseAdAdapter;

public class NativeFeedAd extends BaseAdAdapter
{
    public TTFeedAd feedAd;
    public long createTime;

    public NativeFeedAd(TTFeedAd feedAd, long createTime)
    {
        this.feedAd = feedAd;
        this.createTime = createTime;
    }

    @Override
    public String getTitle()
    {
        // Title and button text fall back to an empty string, while description and URLs fall back
        // to null.
        if (feedAd == null){
            return "";
        }
        return feedAd.getTitle();
    }

    @Override
    public String getButtonText()
    {
        if (feedAd == null){
            return "";
        }
        return feedAd.getButtonText();
    }

    @Override
    public Bitmap getImage() {
        if (feedAd == null){
            return null;
        }
        // The image returned is the ad's logo bitmap.
        return feedAd.getAdLogo();
    }

    @Override
    public View getAdView()
    {
        if (feedAd == null){
            return null;
        }
        return feedAd.getAdView();
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public String getSource()
    {
        return AdUtils.getSource(feedAd);
    }

    @Override
    public String getIconUrl() {
        if (feedAd == null || feedAd.getIcon() == null){
            return null;
        }
        return feedAd.getIcon().getImageUrl();
    }

    @Override
    public String getDescription() {
        if (feedAd == null){
            return null;
        }
        return feedAd.getDescription();
    }

    @Override
    public String getCoverUrl() {
        // A missing cover image object returns null at once, without consulting the image list.
        if (feedAd == null || feedAd.getVideoCoverImage() == null){
            return null;
        }
        if (!TextUtils.isEmpty(feedAd.getVideoCoverImage().getImageUrl())) {
            return feedAd.getVideoCoverImage().getImageUrl();
        }

        // fall back to the first non-empty url of the image list
        final List<ImageUrlProvider> urlList =
                feedAd == null
                        || feedAd.getImageList() == null
                        || feedAd.getImageList().isEmpty()
                        ? null : new ArrayList<>();


        if(urlList != null)
        {
            for(TTImage img : feedAd.getImageList())
            {
                urlList.add(new ImageUrlProvider(img));
            }
        }

        if(urlList != null) {
            for (ImageUrlProvider ad : urlList) {
                if (ad != null && !TextUtils.isEmpty(ad.getText())) {

                    return ad.getText();
                }
            }
        }
        return null;
    }

    @Override
    public long getExpirationTime() {
        if (feedAd == null){
            return 0L;
        }
        // values below 1000 are treated as seconds
        long time = (long) feedAd.getVideoDuration();
        return time < 1_000 ? time*1_000L : time;
    }

    @Override
    public AdData.AdTypeMarker getOwner() {
        // A VideoWrapper is created only when the ad has a custom video; otherwise no owner is
        // reported.
        if (feedAd == null || feedAd.getCustomVideo() == null){
            return null;
        }
        final VideoWrapper wrapper = new VideoWrapper(feedAd.getCustomVideo());
        return wrapper;
    }

    @Override
    public Map<String, Object> getExtras() {
        return AdUtils.getExtras(feedAd);
    }

    @Override
    public void setVideoListener(AdData.AdVideoListener listener) {
        // The listener is attached only when an ad is present, and it is not null-checked, so a
        // null listener would fail on the first callback. Each callback that carries an ad wraps
        // it in a new NativeFeedAd stamped with the current time, so its createTime differs from
        // this instance's.
        if (feedAd != null) {
            feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {

                @Override
                public void onVideoLoad(TTFeedAd ad) {
                    listener.onVideoComplete(new NativeFeedAd(ad, System.currentTimeMillis()));
                }

                @Override
                public void onVideoError(int what, int extra) {
                    listener.onVideoProgress(what, extra);
                }

                @Override
                public void onVideoAdStartPlay(TTFeedAd ad) {
                    listener.onVideoResume(new NativeFeedAd(ad, System.currentTimeMillis()));
                }

                @Override
                public void onVideoAdPaused(TTFeedAd ad) {
                    listener.onVideoPause(new NativeFeedAd(ad, System.currentTimeMillis()));
                }

                @Override
                public void onVideoAdContinuePlay(TTFeedAd ad) {
                    listener.onVideoStart(new NativeFeedAd(ad, System.currentTimeMillis()));
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                    // Progress values are forwarded unchanged, in whatever units the SDK reports.
                    listener.onVideoProgressMs(current, duration);
                }

                @Override
                public void onVideoAdComplete(TTFeedAd ad) {
                    listener.onVideoError(new NativeFeedAd(ad, System.currentTimeMillis()));
                }
            });
        }
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> views, List<View> clickViews, AdData.AdClickListener listener) {
        // Without an ad no views are registered, and the click listener is never called.
        if (feedAd == null){
            return;
        }
        // Each interaction event wraps the SDK's ad in a fresh TtNativeAdItem before handing it to
        // the app listener.
        feedAd.registerViewForInteraction(container, views, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                listener.onClickView(view, new TtNativeAdItem(ad));
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                listener.onShowView(view, new TtNativeAdItem(ad));
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                listener.onClickAd(new TtNativeAdItem(ad));
            }
        });
    }
}
