/*
 * Receives the SDK's splash load and render results for one request and forwards them to that
 * request. On render success, it caches the ad in the manager's adCache by request id, copies one
 * extra-info value into the request and reports a price event. It then either sets up bidding
 * through BidCallback and the ad's eCPM or, for a non-bidding request, marks the request ready.
 * Load and render failures become request errors. A load success does nothing, so readiness waits
 * for rendering.
 */
package ad.callback;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;

import ads.adapter.base.AdRequest;
import app.asset.loader.LogHelper;
import ads.security.strings.codec.impl.decoder.StringDecoder;

public class SplashLoadListener implements TTAdNative.CSJSplashAdListener {

    public final SplashAdManager splashAdManager;
    public final AdRequest adRequest;

    //保存当前的请求

    public SplashLoadListener(SplashAdManager splashAdManager, AdRequest adRequest) {
        this.splashAdManager = splashAdManager;
        this.adRequest = adRequest;
    }



    @Override
    public void onSplashRenderSuccess(CSJSplashAd ad) {
        LogHelper.logTagged(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 181) + adRequest.getSlotId());
        (splashAdManager).adCache.put(adRequest.getId(), ad);
        // The value is copied only when extra info exists and the string under the checked key is
        // non-empty.
        if (ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 180)))) {
            String value = (String) ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 196));
            adRequest.putExtra(StringDecoder.decode(new byte[]{}, 20), value);
        }
        adRequest.onReceived();

        String eventValue;
        if (adRequest.isBidding()) {
            // For bidding, the event value is the extra-info entry turned into text, so a missing
            // map or entry gives the string "null". Otherwise, it is the request's own price.
            eventValue = (ad.getMediaExtraInfo() != null ? ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 235)) : null) + "";
        } else {
            eventValue = adRequest.getPrice() + "";
        }
        Inspent.tjEvent(adRequest, eventValue);

        if (adRequest.isBidding()) {
            // 竞价：等待竞价结果后再展示
            adRequest.setBidCallback(new BidCallback(this));
            // The eCPM is the Integer from extra info; if it is absent, the request fails with an
            // empty code.
            if (ad.getMediaExtraInfo() != null && ad.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 32)) != null) {
                adRequest.setEcpm((Integer) ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 121)));
            } else {
                adRequest.onError("", NativeStringDecoder.decodeString(new byte[]{}, 151));
            }
        } else {
            // A non-bidding request is ready to show as soon as rendering succeeds.
            adRequest.onReady();
            LogHelper.logTagged(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 83) + adRequest.getSlotId());
        }
    }

    @Override
    public void onSplashLoadFail(CSJAdError e) {
        LogHelper.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 9) + e.getCode()
                + StringDecoder.decode(new byte[]{}, 232) + e.getMsg());
        // The SDK's numeric code is passed as a string along with its message.
        adRequest.onError(String.valueOf(e.getCode()), e.getMsg());
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd ad) {}

    @Override
    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError e) {
        // A render failure carries an empty code, and the failed ad is never cached.
        adRequest.onError("", StringDecoder.decode(new byte[]{}, 218));
    }
}
