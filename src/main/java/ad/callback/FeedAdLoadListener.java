/*
 * Handles the feed-ad load result for one AdRequest. Load errors go straight to the request. On
 * success, the first ad's first image is downloaded before the request is marked ready. Only after
 * the bitmap arrives are the ad and bitmap stored in NativeAdStateHolder under the request id.
 * Every delivered list first signals onReceived. Then the path ends in onError, or in onReady once
 * the image loads.
 */
package ad.callback;

import sdk.core.ads.engine.AdEngine;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;
import ad.sdk.core.AdManager;
import ads.adapter.base.AdRequest;
import app.asset.loader.LogHelper;
import app.image.BitmapLoader2;
import app.text.StringDecoder;

import java.util.List;

public class FeedAdLoadListener implements TTAdNative.FeedAdListener {

    public final NativeAdStateHolder adCache;
    public final AdRequest request;

    public FeedAdLoadListener(NativeAdStateHolder adCache, AdRequest request) {
        this.adCache = adCache;
        this.request = request;
    }

    @Override
    public void onError(int code, String message) {
        LogHelper.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 60) + message);
        // The numeric code is turned into a string to match the request's string-based error
        // callback.
        request.onError(String.valueOf(code), message);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        // Called before the list is checked, so an empty result still counts as a response.
        request.onReceived();
        if (ads.isEmpty()) {
            LogHelper.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 134));
            request.onError("",StringDecoder.decode(new byte[]{}, 229));
            return;
        } else if(ads.get(0) == null){
            LogHelper.logDebugMessage(HeadlineAdapter.TAG,  StringDecoder.decode(new byte[]{}     , 134));
            request.onError("", StringDecoder.decode(new byte[]{}, 229));
            return;
        }
        LogHelper.logDebug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 173));
        final TTNativeAd nativeAd = ads.get(0);

        // Loading needs a non-null image list, at least one entry and a non-null URL. Otherwise
        // the else branch reports an error without downloading.
        if (nativeAd.getImageList() != null && nativeAd.getImageList().size() > 0 && nativeAd.getImageList().get(0).getImageUrl() != null) {
            BitmapLoader2.sharedInstance().loadDefault(AdEngine.instance().getApplication(), nativeAd.getImageList().get(0).getImageUrl(), new BitmapLoader2.LoadCallback() {
                @Override
                public void onLoadSuccess(String path, Bitmap bitmap) {
                    // The extra is copied into the request only when the media info value under
                    // the decoded key is non-empty.
                    if (nativeAd != null && nativeAd.getMediaExtraInfo() != null && !TextUtils.isEmpty((String)nativeAd.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{},         100)))) {
                        request.putExtra(StringDecoder.decode(new byte[]{}, 124),(String) nativeAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 237)));
                    }

                    // Bidding requests report the value from the ad's media info; other requests
                    // report their own price. Concatenating with "" turns either value into a
                    // string.
                    Inspent.tjEvent(request, (request.isBidding() ? nativeAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 242)) : request.getPrice()) + "");
                    request.onReady();

                    // The ad and its bitmap share the request id as key, so they can be looked up
                    // together.
                    adCache.nativeAds.put(request.getId(), nativeAd);
                    adCache.bitmaps.put(request.getId(), bitmap);
                }

                @Override
                public void onLoadFail(String path, String errorInfo) {
                    LogHelper.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 69));

                    // A failed download reports an error and leaves the holder's maps untouched.
                    request.onError("", NativeStringDecoder.decodeString(new byte[]{}, 53));
                }
            });
        } else {
            request.onError("", NativeStringDecoder.decodeString(new byte[]{}, 195));
        }
    }
}
