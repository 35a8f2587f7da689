/*
 * Turns the SDK's reward-video load results for one AdRequest into request lifecycle calls. A
 * successful load marks the request received, sends a tracking event, stores the ad in the owning
 * loader's adCache and attaches a RewardInteractionListener for later playback events. The cache
 * callback then signals readiness, or for bidding requests installs a BiddingCallback and passes
 * on a price. Errors at either stage go to request.reportError.
 */
package ad.callback;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;

import ad.codec.strings.internal.decoder.StringDecoder;
import app.asset.loader.LogHelper;
import ads.adapter.base.AdRequest;

public class AdLoadListener implements TTAdNative.RewardVideoAdListener {
    public final RewardVideoLoader loader;
    public final AdRequest request;

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        LogHelper.logDebug(HeadlineAdapter.TAG, StringDecoder.decodeString(new byte[]{},7) + request.getId());
        // A value is copied into the request's extras only when the ad's media extra info holds a
        // non-empty string under the checked key; otherwise the extras stay as they were.
        if (ad != null && ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{},59)))) {
            request.putExtra(StringDecoder.decodeString(new byte[]{},249), (String) ad.getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{},160)));
        }
        request.onReceived();
        Object arg;
        // Bidding requests report a value taken from the ad's media extra info, others the
        // placement; the string concatenation below turns a missing value into "null".
        if (request.isBidding()) {
            arg = ad.getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{},52));
        } else arg = request.getPlacement();
        Inspent.tjEvent(request, arg + "");
        // Keyed by request id, so a second load for the same id replaces the earlier ad.
        loader.adCache.put(request.getId(), ad);
        ad.setRewardPlayAgainInteractionListener(new RewardInteractionListener(this));
    }

    public AdLoadListener(RewardVideoLoader loader,AdRequest request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void onError(int code, String message) {
        LogHelper.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{},4) + message);
        // The numeric SDK code is passed on as text.
        request.reportError(String.valueOf(code), message);
    }

    /**
     * 视频缓存成功的回调
     */
    @Override
    public void onRewardVideoCached() {


    }
    /**
     * 视频缓存成功的回调
     */
    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
        LogHelper.logDebug(HeadlineAdapter.TAG, StringDecoder.decodeString(new byte[]{},216));
        // For bidding requests readiness is not signalled here; the request gets a bid callback
        // and a price, or an error.
        if (request.isBidding()) {
            if (ad == null) {
                request.reportError("", NativeStringDecoder.decodeString(new byte[]{},144));
            } else {
                
                
                //设置竞价结果回调
                request.setBidCallback(new BiddingCallback(this));

                if (ad.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{},120)) != null) {
                    // The price is cast to Integer, so a value of any other type throws
                    // ClassCastException.
                    Integer price = (Integer) ad.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{},217));
                    request.setEcpm(price);
                } else {
                    request.reportError("", StringDecoder.decodeString(new byte[]{},245));
                }
            }
        } else{
            request.onReady();
        }
    }
}
