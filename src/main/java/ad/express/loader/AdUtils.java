package ad.express.loader;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.Map;

import app.bitmap.util.LogUtils;

/**
 * Helpers of the open ad SDK loaders: slot builders, the media extra of a loaded ad and its request id
 * (the source the content SDK reports with each ad event).
 */
public final class AdUtils {
    public static final String KEY_REQUEST_ID = "request_id";

    private AdUtils() {
    }

    public static AdSlot.Builder newAdSlotBuilder() {
        return new AdSlot.Builder();
    }

    /** The SDK must have started before its ad config can be updated. */
    public static boolean isBlocked() {
        return !TTAdSdk.isInitSuccess();
    }

    public static Map<String, Object> getExtras(Object ad) {
        if (ad instanceof TTNativeExpressAd) {
            return ((TTNativeExpressAd) ad).getMediaExtraInfo();
        } else if (ad instanceof TTNativeAd) {
            return ((TTNativeAd) ad).getMediaExtraInfo();
        } else if (ad instanceof TTRewardVideoAd) {
            return ((TTRewardVideoAd) ad).getMediaExtraInfo();
        }
        return null;
    }

    public static String getSource(Object ad) {
        Map<String, Object> extras = getExtras(ad);
        Object requestId = extras == null ? null : extras.get(KEY_REQUEST_ID);
        return requestId == null ? "" : String.valueOf(requestId);
    }

    /** A draw ad whose video the app plays itself carries a custom video with an address. */
    public static boolean isCached(TTDrawFeedAd ad) {
        TTFeedAd.CustomizeVideo video = ad.getCustomVideo();
        return video != null && video.getVideoUrl() != null && !video.getVideoUrl().isEmpty();
    }

    public static void cacheDrawAd(TTDrawFeedAd ad) {
        LogUtils.logDebug("AdUtils", "custom video " + ad.getCustomVideo().getVideoUrl(), null);
    }
}
