/*
 * Loads template draw ads through bidding. getSlotId returns a bidding token for the configured
 * slot, and doRequest loads ads with the bid that the request carries in slotId. Each loaded ad is
 * wrapped in a timestamped AdLoadRecord, gets a listener that forwards its events to the record's
 * touch listener, and is rendered before the list goes to the callback. Every failure, including a
 * missing bid, goes through notifyFail.
 */
package ad.express.loader;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ad.loader.AdCacheManager;
import app.ad.loader.AdData;
import app.ad.loader.AdLoadRequest;
import app.ad.loader.AdLoadTask;
import app.ad.loader.EventInfo;
import app.ad.loader.EventTracker;
import app.bitmap.util.LogUtils;

/**
 * Bidding loader of template draw ads (template 1 of a bidding slot): asks for a bidding token, then loads
 * the ads the bid won and hands them to the request's callback.
 */
public class SplashLoader extends DrawFeedAdLoader {
    public SplashLoader(EventInfo config) {
        super(config);
    }

    @Override
    public void load() {
    }

    @Override
    public void doLoad() {
    }

    // Bidding token for the configured slot (9 is the draw feed ad type)
    @Override
    public String getSlotId() {
        updateAdConfig();
        // The slot comes from the same createSlotBuilder that doRequest uses; true and 9 are
        // passed to getBiddingToken as they are.
        return TTAdSdk.getAdManager().getBiddingToken(createSlotBuilder().build(), true, 9);
    }

    /**
     * A failure reaches up to three places: the callback when it is not null, the event tracker
     * with the code and message, and the content SDK listener stored under config.count, which
     * gets config.action as the slot in its map.
     */
    public final void notifyFail(AdLoadTask.LoadCallback callback, int code, String message) {
        if (callback != null) {
            callback.onError(code, message);
        }
        EventTracker.getInstance().logWithLabel(config, code, message);
        if (AdCacheManager.getInstance().listeners != null) {
            IDPAdListener listener = AdCacheManager.getInstance().listeners.get(config.count);
            if (listener != null) {
                HashMap<String, Object> map = new HashMap<>();
                map.put(AdLoadTask.KEY_SLOT, config.action);
                listener.onDPAdRequestFail(code, message, map);
            }
        }
    }

    @Override
    public void doRequest(AdLoadRequest request, AdLoadTask.LoadCallback callback) {
        // With no bid string there is nothing to load, so the failure is reported with code 0 and
        // the slot name.
        if (request == null || TextUtils.isEmpty(request.slotId)) {
            notifyFail(callback, 0, "no bid for " + config.action);
            return;
        }
        AdSlot slot = createSlotBuilder().withBid(request.slotId).build();
        adNative.loadExpressDrawFeedAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                notifyFail(callback, code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                EventTracker.getInstance().logCount(config, ads.size());
                LogUtils.logDebug("SplashLoader", "loaded " + config.action + " x" + ads.size(), null);
                List<AdData> loaded = new ArrayList<>();
                for (TTNativeExpressAd ad : ads) {
                    // Each ad gets its own record and listener, so events of one ad reach only the
                    // touch listener set on its own record, even when that is set after the list
                    // has been handed out.
                    final AdLoadRecord record = new AdLoadRecord(ad, System.currentTimeMillis());
                    record.adInfo = request.callback;
                    loaded.add(record);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            EventTracker.getInstance().logAction(config);
                            // The touch listener may still be unset when the SDK reports an event,
                            // so every callback checks it before forwarding.
                            if (record.touchListener != null) {
                                record.touchListener.onClickView(view, record);
                            }
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            EventTracker.getInstance().logError(config);
                            if (record.touchListener != null) {
                                record.touchListener.onClickAd(record);
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String message, int code) {
                            if (record.touchListener != null) {
                                record.touchListener.onTouchAction(record, message, code);
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            if (record.touchListener != null) {
                                record.touchListener.onTouchMove(record, width, height);
                            }
                        }
                    });
                    // Rendering only starts here; its success or failure arrives later through the
                    // listener above, as onTouchMove or onTouchAction.
                    ad.render();
                }
                // The records are handed over right after render is called, before any render
                // result has arrived.
                if (callback != null) {
                    callback.onAdsLoaded(loaded);
                }
            }
        });
    }
}
