/*
 * Handles the result of a native express ad request and moves the AdRequest through its received,
 * bid and ready steps. A load error is passed straight to AdRequest.onError with the numeric code
 * turned into a string. On load, the first ad's media extra info supplies the reported price for
 * bidding requests, an optional extra value and the eCPM. A bid callback is then installed: a loss
 * sends the loss price to the ad and removes the request from the owner's cache, and a win marks
 * the request ready.
 */
package ad.callback;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;
import ads.adapter.base.AdRequest;
import app.config.RemoteConfig2;
import app.asset.loader.LogHelper;
import ad.text.format.builder.StringAppender;
import ad.text.decode.codec.impl.StringDecoder;

import java.util.List;

/**
 * 原生模板广告加载回调（穿山甲）
 */
public class NativeExpressAdHandler implements TTAdNative.NativeExpressAdListener {
    public final NativeExpressAdCache owner;

    public final AdRequest callback;

    public NativeExpressAdHandler(NativeExpressAdCache owner, AdRequest callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        String tag = HeadlineAdapter.TAG;
        StringBuilder builder = new StringBuilder();
        // The code and message are formatted into the builder with the adapter tag, while the
        // error itself is forwarded on the next line.
        StringAppender.appendInt(new byte[]{}, 231, builder, code);
        StringAppender.appendWithTag(new byte[]{}, 199, builder, message, tag);
        callback.onError(String.valueOf(code), message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        callback.onReceived();
        TTNativeExpressAd ad = list.get(0);
        // Bidding requests report a price read from the ad's media extra info, and other requests
        // report their own price. Concatenating with "" turns either value into a string, so a
        // missing entry is reported as the text null.
        Inspent.tjEvent(callback, callback.isBidding() ? ad.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 220)) + "" : callback.getPrice() + "");

        // The extra is copied into the request only when the ad, its media extra info and the
        // checked entry are all present and non-empty.
        if (ad != null && ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 29)))) {
            String error = (String) ad.getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 227));
            callback.putExtra(NativeStringDecoder.decodeString(new byte[]{}, 71), error);
        }

        if (list.size() == 0) {
            callback.onError("", StringDecoder.decodeString(new byte[]{}, 206));
            return;
        }

        TTNativeExpressAd expressAd = list.get(0);

        // The bid outcome arrives later through this callback, so the ad is captured here to
        // report a loss back to it.
        callback.setBidCallback(new AdRequest.AdCallback() {
            @Override
            public void onFail() {
                LogHelper.logTagged(HeadlineAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 121));
                // The loss price is a media extra entry cast to Integer and passed through
                // RemoteConfig2.scaleUp before being sent as a double. The request id is then used
                // to drop the losing ad from the owner's cache.
                expressAd.loss((double) RemoteConfig2.scaleUp((Integer) expressAd.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 41))), StringDecoder.decodeString(new byte[]{}, 136), null);
                owner.expressAdCache.remove(callback.getId());
            }

            @Override
            public void onWin() {
                LogHelper.logTagged(HeadlineAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 64));
                // A win only marks the request ready, and nothing is removed from the cache.
                callback.onReady();
            }
        });

        // When this entry is missing the request fails, although the bid callback has already been
        // set.
        if (expressAd.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 22)) == null) {
            callback.onError("", StringDecoder.decodeString(new byte[]{}, 89));
            return;
        }

        // The eCPM is a media extra entry cast to Integer, and the price is reported again once it
        // has been set.
        callback.setEcpm((Integer) expressAd.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 230)));
        Inspent.tjEvent(callback, callback.getPrice() + "");
    }
}
