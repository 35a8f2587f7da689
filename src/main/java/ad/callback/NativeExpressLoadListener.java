/*
 * Receives the ad SDK's result for a native express ad request and passes it on to the AdRequest
 * held for that slot. On error it logs the code and message and forwards both to the request. On
 * load it marks the request ready, may copy one media extra value onto the request, and sends a
 * tracking event keyed by either a bidding value or the slot id. It then attaches interaction and
 * dislike callbacks and renders the ad, but only when a host activity exists, the engine is not
 * restricted and the style is not STYLE_EXPRESS.
 */
package ad.callback;

import sdk.core.ads.engine.AdEngine;
import android.text.TextUtils;

import ads.adapter.base.ActivityHost;
import ad.sdk.core.AdManager;
import ads.adapter.base.AdRequest;
import app.asset.loader.LogHelper;
import app.text.builder.StringAppender;
import app.text.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.List;
import java.util.Objects;

public class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    /**
     * Handed to ExpressAdCallback and DislikeListener when rendering, and must be non-null by
     * then.
     */
    public final NativeExpressAdCache controller;
    public final AdRequest adSlot;
    public final ActivityHost activityHolder;

    public NativeExpressLoadListener(NativeExpressAdCache cache, AdRequest slot, ActivityHost holder) {
        controller = cache;
        adSlot = slot;
        activityHolder = holder;
    }

    @Override
    public void onError(int code, String message) {
        String tag = HeadlineAdapter.TAG;
        StringBuilder builder = new StringBuilder();
        // Builds one log line from the numeric code and the message, then logs it under the
        // adapter tag.
        StringAppender.appendNumber(new byte[]{}, 187, builder, code);
        StringAppender.appendAndLog(new byte[]{}, 215, builder, message, tag);
        // The integer code is converted to a string because the request's error callback takes
        // string codes.
        adSlot.onError(String.valueOf(code), message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // The request is marked ready before any checks, so the branches below may still report an
        // error on a request that is already ready.
        adSlot.onReady();
        // Only the first ad in the delivered list is handled.
        TTNativeExpressAd ad = list.get(0);
        if (ad != null && ad.getMediaExtraInfo() != null
                && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 201)))) {
            String value = (String) ad.getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 150));
            adSlot.putExtra(NativeStringDecoder.decodeString(new byte[]{}, 47), value);
        }
        AdRequest adRequest = adSlot;
        StringBuilder sb = new StringBuilder();
        // Bidding requests are tracked by a value read from the ad's media extras, and all others
        // by the configured slot id.
        if (adSlot.isBidding()) {
            adRequest = adSlot;
            sb.append(ad.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 255)));
        } else {
            adRequest = adSlot;
            sb.append(adSlot.getSlotId());
        }
        // Appending an empty string leaves the key unchanged and only turns the builder into a
        // string.
        Inspent.tjEvent(adRequest, sb.append("").toString());
        // Without a host activity nothing can be rendered, so the request is failed instead.
        if (activityHolder != null && activityHolder.getActivity() != null) {
            LogHelper.logDebug(HeadlineAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 233));
            // A restricted engine fails the request even though the ad has loaded.
            if (AdEngine.instance().isRestricted()) {
                adSlot.onError("", StringDecoder.decodeString(new byte[]{}, 168));
                LogHelper.logDebug(HeadlineAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 24));
            } else if (adSlot.getStyle() != AdRequest.STYLE_EXPRESS) {
                NativeExpressAdCache cacheCopy = controller;
                AdRequest slotCopy = adSlot;
                ActivityHost holderCopy = activityHolder;
                // Throws if the cache is null, before any listener is attached.
                Objects.requireNonNull(cacheCopy);
                ad.setExpressInteractionListener(new ExpressAdCallback(cacheCopy, slotCopy, holderCopy));
                ad.setDislikeCallback(holderCopy.getActivity(), new DislikeListener(cacheCopy, slotCopy));
                // Rendering starts only after both callbacks are set, so render and interaction
                // results reach ExpressAdCallback.
                ad.render();
            }
        } else {
            LogHelper.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 201));
            adSlot.onError("", StringDecoder.decodeString(new byte[]{}, 58));
        }
    }
}
