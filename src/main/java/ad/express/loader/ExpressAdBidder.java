/*
 * Requests one interaction express ad from the openadsdk library and reports the outcome to
 * several observers. getSlotId builds an AdSlot from config and asks the SDK ad manager for a
 * bidding token. doRequest then loads an ad with the request's slotId as the bid, wraps each
 * returned ad in an InteractionAdWrapper, attaches an interaction listener and starts rendering.
 * Events go to three places: the LoadCallback, EventTracker, and the IDPAdListener stored in
 * AdCacheManager under config.count. Failures all pass through notifyRequestFail.
 */
package ad.express.loader;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ad.loader.AdCacheManager;
import app.ad.loader.AdData;
import app.ad.loader.AdLoadRequest;
import app.ad.loader.AdLoadTask;
import app.ad.loader.EventInfo;
import app.ad.loader.EventTracker;
import app.bitmap.util.LogUtils;
import app.text.decode.StringDecoder;
import app.text.format.StringAppender;

public class ExpressAdBidder extends TtAdBase {

    public ExpressAdBidder(EventInfo eventInfo) {
        super(eventInfo);
    }

    @Override
    public void load() {

    }

    @Override
    public void doLoad() {

    }

    @Override
    public String getSlotId(){
        // updateAdConfig runs first so that the slot, and the token derived from it, are built
        // from config as updated by that call.
        updateAdConfig();
        AdSlot adSlot = buildAdSlotBuilder().build();
        TTAdManager adManager = TTAdSdk.getAdManager();
       return adManager.getBiddingToken(adSlot,true,2);
    }

    // Falls back to 300x300 when neither size is configured.
    public AdSlot.Builder buildAdSlotBuilder() {
        float expressWidth = 0f;
        float expressHeight = 0f;
        // The fallback applies only when both values are zero. If just one is set, both are used
        // as they stand, so code=320 and priority=0 gives an accepted size of 320x0.
        if (config.code == 0 && config.priority == 0) {
            expressWidth = 300f;
            expressHeight = 300f;
        } else {
            expressWidth = config.code;
            expressHeight = config.priority;
        }
        // One ad per request, with deep links enabled. The image size stays 300x300 whatever
        // express size is chosen.
        return AdUtils.newAdSlotBuilder()
                .setCodeId(config.action)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(300, 300);

    }

    /**
     * Reports a failure in a fixed order: the caller's callback (skipped when null), then
     * EventTracker, then the IDPAdListener registered for config.count. That last step runs only
     * if the listener map exists and holds an entry for that key, and its map carries just
     * config.action.
     */
    public final void notifyRequestFail(AdLoadTask.LoadCallback callback, int code, String message) {
        if (callback != null) {
            callback.onError(code, message);
        }
        EventTracker.getInstance().logWithLabel(config, code, message);
        if (AdCacheManager.getInstance().listeners != null) {
            Map<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decode(new byte[]{}, 182), config.action);
            IDPAdListener dpAdListener = AdCacheManager.getInstance().listeners.get(config.count);
            if (dpAdListener != null) {
                dpAdListener.onDPAdRequestFail(code, message, map);
            }
        }
    }

    @Override
    public void doRequest(final AdLoadRequest adLoadRequest, final AdLoadTask.LoadCallback callback) {
        // A null request or an empty slotId fails fast with code 0, before any SDK call, so the
        // callback still gets onError.
        if (adLoadRequest == null || TextUtils.isEmpty(adLoadRequest.slotId)) {
            notifyRequestFail(callback, 0, StringDecoder.decode(new byte[]{}, 119));
            String tag = NativeStringDecoder.decodeString(new byte[]{}, 248);
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(new byte[]{}, 41));
            builder.append(config.action);
            StringAppender.appendLabeledInt(new byte[]{}, 36, builder, 0);
            LogUtils.logDebug(tag, builder.append(StringDecoder.decode(new byte[]{}, 237)).toString(), null);
            return;
        }
        // The request's slotId is handed to the SDK as the bid payload on a slot rebuilt from the
        // current config.
        AdSlot adSlot = buildAdSlotBuilder().withBid(adLoadRequest.slotId).build();
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                // The SDK's error code and message reach the callback and listeners unchanged; the
                // log line below is built separately.
                notifyRequestFail(callback, errCode, errMsg);
                String tag = NativeStringDecoder.decodeString(new byte[]{}, 90);
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode(new byte[]{}, 47));
                builder.append(config.action);
                StringAppender.appendLabeledInt(new byte[]{}, 190, builder, errCode);
                StringAppender.appendAndLog(new byte[]{}, 3, builder, errMsg, tag, null);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty ads list is not treated as an error. The callback still receives an
                // empty list, the success map reports a count of 0, and adSource stays "".
                EventTracker.getInstance().logCount(config, ads.size());
                LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 188), StringDecoder.decode(new byte[]{}, 104) + config.action + StringDecoder.decode(new byte[]{}, 54) + ads.size(), null);
                String adSource = "";
                final List<AdData> tmpList = new ArrayList<>();
                for (int i = 0; i < ads.size(); i++) {
                    final TTNativeExpressAd ttNativeExpressAd = ads.get(i);
                    // Each wrapper is stamped with the time its ad arrived in this load callback.
                    final InteractionAdWrapper wrapper = new InteractionAdWrapper(ttNativeExpressAd, System.currentTimeMillis());
                    // The request's callback object travels with each wrapper as adInfo, so later
                    // consumers can reach it from the ad.
                    wrapper.adInfo = adLoadRequest.callback;
                    tmpList.add(wrapper);
                    // adSource is overwritten on every pass, so the success map carries the source
                    // of the last ad only.
                    adSource = AdUtils.getSource(ttNativeExpressAd);
                    // The extras are read once per ad and merged into the click and show maps.
                    // They are added after the fixed keys, so an extra with the same key replaces
                    // that value.
                    final Map mExternalABVid = AdUtils.getExtras(ttNativeExpressAd);
                    ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {

                        @Override
                        public void onAdClicked(View view, int type) {
                            EventTracker.getInstance().logAction(config);
                            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 179), StringDecoder.decode(new byte[]{}, 213), null);
                            // touchListener is set by whoever consumes the wrapper. Events that
                            // arrive before it is assigned reach only the tracker, the log and the
                            // IDPAdListener.
                            if (wrapper != null && wrapper.touchListener != null) {
                                wrapper.touchListener.onClickView(view, wrapper);
                            }
                            if (AdCacheManager.getInstance().listeners != null) {
                                Map<String, Object> map = new HashMap<>();
                                map.put(NativeStringDecoder.decodeString(new byte[]{}, 17), config.action);
                                map.put(StringDecoder.decode(new byte[]{}, 165), AdUtils.getSource(ttNativeExpressAd));
                                if (mExternalABVid != null) {
                                    map.putAll(mExternalABVid);
                                }
                                IDPAdListener dpAdListener = AdCacheManager.getInstance().listeners.get(config.count);
                                if (dpAdListener != null) {
                                    dpAdListener.onDPAdClicked(map);
                                }
                            }
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            // Show events go to EventTracker.logError, to the wrapper's onClickAd
                            // and to onDPAdShow, with the same action and source keys used for
                            // clicks.
                            EventTracker.getInstance().logError(config);
                            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 114), NativeStringDecoder.decodeString(new byte[]{}, 211), null);
                            if (wrapper != null && wrapper.touchListener != null) {
                                wrapper.touchListener.onClickAd(wrapper);
                            }
                            if (AdCacheManager.getInstance().listeners != null) {
                                Map<String, Object> map = new HashMap<>();
                                map.put(NativeStringDecoder.decodeString(new byte[]{}, 31), config.action);
                                map.put(NativeStringDecoder.decodeString(new byte[]{}, 33), AdUtils.getSource(ttNativeExpressAd));
                                if (mExternalABVid != null) {
                                    map.putAll(mExternalABVid);
                                }
                                IDPAdListener dpAdListener = AdCacheManager.getInstance().listeners.get(config.count);
                                if (dpAdListener != null) {
                                    dpAdListener.onDPAdShow(map);
                                }
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String message, int code) {
                            // Render failures are only logged and passed to the wrapper. The ad
                            // has already gone to the callback in the list, and neither the
                            // callback nor the IDPAdListener hears of the failure.
                            String tag = NativeStringDecoder.decodeString(new byte[]{}, 251);
                            StringBuilder builder = new StringBuilder();
                            StringAppender.appendLabeledCode(new byte[]{}, 223, builder, code);
                            StringAppender.appendAndLog(new byte[]{}, 255, builder, message, tag, null);
                            if (wrapper != null && wrapper.touchListener != null) {
                                wrapper.touchListener.onTouchAction(wrapper, message, code);
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            // A successful render passes the rendered width and height to the
                            // wrapper's onTouchMove.
                            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 183), NativeStringDecoder.decodeString(new byte[]{}, 208), null);
                            if (wrapper != null && wrapper.touchListener != null) {
                                wrapper.touchListener.onTouchMove(wrapper, width, height);
                            }
                        }

                        @Override
                        public void onAdDismiss() {
                            // Dismissal carries no data; it is logged and signalled to the
                            // wrapper's onTouchEnd.
                            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 74), StringDecoder.decode(new byte[]{}, 45), null);
                            if (wrapper != null && wrapper.touchListener != null) {
                                wrapper.touchListener.onTouchEnd();
                            }
                        }
                    });
                    // render() is called only after the interaction listener is attached, so the
                    // render outcome callbacks have a listener to reach.
                    ttNativeExpressAd.render();
                }
                // The list is handed over as soon as render() has been called for every ad; this
                // method does not wait for onRenderSuccess or onRenderFail.
                if (callback != null) {
                    callback.onAdsLoaded(tmpList);
                }
                // The success map holds the action, the number of ads returned and the source of
                // the last ad, and goes to the listener registered for config.count.
                if (AdCacheManager.getInstance().listeners != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put(StringDecoder.decode(new byte[]{}, 80), config.action);
                    map.put(NativeStringDecoder.decodeString(new byte[]{}, 159), ads.size());
                    map.put(NativeStringDecoder.decodeString(new byte[]{}, 82), adSource);
                    IDPAdListener dpAdListener = AdCacheManager.getInstance().listeners.get(config.count);
                    if (dpAdListener != null) {
                        dpAdListener.onDPAdRequestSuccess(map);
                    }
                }
            }

        });
    }
}
