/*
 * Receives the result of a feed ad request and, on success, starts loading a bitmap for the first
 * image of the first ad. A load error, an empty list or a null first ad ends the flow through
 * callback.dismiss(false). Otherwise the first image URL goes to BitmapLoader2 with a
 * NativeImageLoadListener that holds the same manager, activity and ad. LOADED is reported for the
 * slot on every load callback, before any check.
 */
package ad.callback;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;
import ads.adapter.base.AdRequest;
import app.image.BitmapLoader2;
import app.asset.loader.LogHelper;
import ad.text.decode.codec.impl.StringDecoder;

import java.util.List;

/**
 * Feed信息流广告加载回调（原生图片）
 */
public class FeedAdHandler implements TTAdNative.FeedAdListener {
    public final NativeSplashManager callback;
    public final String slotKey;
    public final Activity activity;

    public FeedAdHandler(NativeSplashManager callback, String slotKey, Activity activity) {
        this.callback = callback;
        this.slotKey = slotKey;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        LogHelper.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decodeString(new byte[0], 203) + message);
        callback.dismiss(false);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        AdRequest.report(StringDecoder.decodeString(new byte[]{}, 233), AdRequest.Event.LOADED, slotKey);
        // Only the first element is checked and used; any further ads in the list are ignored.
        if (list.isEmpty() || list.get(0) == null) {
            LogHelper.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 158));
            callback.dismiss(false);
            return;
        }
        LogHelper.logDebug(HeadlineAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 124));
        TTNativeAd ad = list.get(0);
        // If the ad has no images or its first image URL is null, no bitmap load starts and
        // dismiss is not called, so the manager gets no result from this handler.
        if (ad.getImageList() != null && ad.getImageList().size() > 0) {
            if (ad.getImageList().get(0).getImageUrl() != null) {
                LogHelper.logDebug(HeadlineAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 142));
                BitmapLoader2.sharedInstance().loadBitmap(activity, ad.getImageList().get(0).getImageUrl(), new NativeImageLoadListener(callback, activity, ad));
                // This runs after the bitmap load has been started: a missing adListener is
                // reported as an ERROR for the slot, but the load is not cancelled.
                if (callback.adListener == null) {
                    AdRequest.report(NativeStringDecoder.decodeString(new byte[]{}, 75), AdRequest.Event.ERROR, slotKey);
                }
            }
        }

    }
}
