/*
 * Loads native express ads through the ad SDK and passes each load result and ad event on to three
 * places: the task's LoadCallback, the EventTracker, and an IDPAdListener looked up by
 * config.count in the shared AdCacheManager listeners map. doRequest starts a load whose listener
 * either sends errors through notifyFail or wraps each returned ad in an AdLoadRecord, attaches
 * interaction and video listeners, renders it, and then reports the whole batch. Every report to
 * the DP listener builds a fresh HashMap holding config.action and, for per-ad events, the ad's
 * source plus its extras. getSlotId returns a bidding token built from the same slot builder that
 * doRequest uses.
 */
package ad.express.loader;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.openadsdk.AdSlot;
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
import app.strings.decode.text.codec.StringDecoder;
import app.strings.append.text.StringAppender;

/**
 * Uses config, adNative, createSlotBuilder and updateAdConfig from MultiNativeExpressLoader; the
 * constructor only hands the EventInfo to it.
 */
public class ExpressAdLoader extends MultiNativeExpressLoader {
    public ExpressAdLoader(EventInfo info) {
        super(info);
    }

    @Override
    public void load() {

    }

    @Override
    public void doLoad() {

    }

    // Bidding token for the configured slot
    @Override
    public String getSlotId() {
        // Called before createSlotBuilder so that the slot used for the token is built after
        // whatever config update this call performs.
        updateAdConfig();
        return TTAdSdk.getAdManager().getBiddingToken(createSlotBuilder().build(), true, 5);
    }

    /**
     * Reports a failure in a fixed order: the caller's callback if it is not null, then the
     * tracker, then the DP listener, whose map holds only config.action. If the listeners map is
     * null or has no entry for config.count, the last step is skipped.
     */
    public final void notifyFail(AdLoadTask.LoadCallback callback, int errorCode, String errorMessage) {
        if (null != callback) {
            callback.onError(errorCode, errorMessage);
        }
        EventTracker.getInstance().logWithLabel(config, errorCode, errorMessage);
        if (null != AdCacheManager.getInstance().listeners) {
            HashMap<String, Object> dplMap = new HashMap<>();
            dplMap.put(NativeStringDecoder.decode(new byte[]{}, 198), config.action);
            IDPAdListener listener = AdCacheManager.getInstance().listeners.get(config.count);
            if (null != listener) {
                listener.onDPAdRequestFail(errorCode, errorMessage, dplMap);
            }
        }
    }

    /**
     * Loads ads for one request and reports the outcome to the callback, the tracker and the DP
     * listener.
     */
    @Override
    public void doRequest(AdLoadRequest request, AdLoadTask.LoadCallback callback) {
        // Fails early with error code 0 when the request is null or its slotId is null or empty,
        // so no SDK load starts; the debug line logs config.action and that same 0.
        if (null == request || TextUtils.isEmpty(request.slotId)) {
            notifyFail(callback, 0, NativeStringDecoder.decode(new byte[]{}, 158));
            String tag = StringDecoder.decode(new byte[]{}, 90);
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(new byte[]{}, 181));
            builder.append(config.action);
            StringAppender.appendInt(new byte[]{}, 122, builder, 0);
            LogUtils.logDebug(tag,
                    builder.append(NativeStringDecoder.decode(new byte[]{}, 231)).toString(),
                    null);
            return;
        }
        // The slotId checked above is passed to withBid on the shared slot builder.
        AdSlot slot = createSlotBuilder().withBid(request.slotId).build();
        // Results come back through this listener. Both the error path and the success path report
        // to the callback, the tracker and the DP listener.
        adNative.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                // Sends the SDK's own code and message through notifyFail, then logs them with
                // config.action under a separate tag.
                notifyFail(callback, errorCode, errorMessage);
                String tag = StringDecoder.decode(new byte[]{}, 159);
                StringBuilder builder = new StringBuilder();
                builder.append(NativeStringDecoder.decode(new byte[]{}, 115));
                builder.append(config.action);
                StringAppender.appendInt(new byte[]{}, 58, builder, errorCode);
                StringAppender.appendAndLog(new byte[]{}, 138, builder, errorMessage, tag, null);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The batch size is logged before any ad is handled. An empty list still calls
                // onAdsLoaded with an empty adsList and sends a DP success with count 0 and an
                // empty source.
                EventTracker.getInstance().logCount(config, ads.size());
                LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 208), NativeStringDecoder.decode(new byte[]{}, 81) + config.action + StringDecoder.decode(new byte[]{}, 207) + ads.size(), null);
                ArrayList<AdData> adsList = new ArrayList<AdData>();
                // Overwritten on each pass of the loop, so only the last ad's source is reported.
                // For ads from sources A, B and C, the success map gets C.
                String adSource = "";
                for (TTNativeExpressAd ad : ads) {
                    // Each ad is wrapped with its load time and tagged with the request's callback
                    // as adInfo before it joins the list.
                    AdLoadRecord record = new AdLoadRecord(ad, System.currentTimeMillis());
                    record.adInfo = request.callback;
                    adsList.add(record);
                    adSource = AdUtils.getSource(ad);
                    // Extras are read once per ad, and the same map is merged into every event map
                    // for that ad.
                    Map<String, Object> map = AdUtils.getExtras(ad);
                    // Registered before render() below, so render success and failure have a
                    // listener to reach.
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            EventTracker.getInstance().logAction(config);
                            LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 160), NativeStringDecoder.decode(new byte[]{}, 201), null);
                            // record is this iteration's own local, so each ad's events reach only
                            // its record. touchListener is read when the event fires, so a
                            // listener set after loading is still used.
                            if (null != record) {
                                AdData.AdTouchListener clickListener = record.touchListener;
                                if (null != clickListener) {
                                    clickListener.onClickView(view, record);
                                }
                            }
                            if (null != AdCacheManager.getInstance().listeners) {
                                // putAll runs after the action and source entries are put, so an
                                // extras key with the same name replaces them.
                                HashMap<String, Object> dplMap = new HashMap<>();
                                dplMap.put(NativeStringDecoder.decode(new byte[]{}, 168), config.action);
                                dplMap.put(StringDecoder.decode(new byte[]{}, 83), AdUtils.getSource(ad));
                                if (null != map) {
                                    dplMap.putAll(map);
                                }
                                // The listener is looked up again at click time, so a listener
                                // registered or replaced after loading is the one that gets
                                // called.
                                IDPAdListener listener = AdCacheManager.getInstance().listeners.get(config.count);
                                if (null != listener) {
                                    listener.onDPAdClicked(dplMap);
                                }
                            }
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            // A show event is logged with logError and forwarded to the record's
                            // onClickAd before the DP listener's onDPAdShow.
                            EventTracker.getInstance().logError(config);
                            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 5), NativeStringDecoder.decode(new byte[]{}, 214), null);
                            if (null != record) {
                                AdData.AdTouchListener clickListener = record.touchListener;
                                if (null != clickListener) {
                                    clickListener.onClickAd(record);
                                }
                            }
                            if (null != AdCacheManager.getInstance().listeners) {
                                HashMap<String, Object> dplMap = new HashMap<>();
                                dplMap.put(StringDecoder.decode(new byte[]{}, 177), config.action);
                                dplMap.put(NativeStringDecoder.decode(new byte[]{}, 111), AdUtils.getSource(ad));
                                if (null != map) {
                                    dplMap.putAll(map);
                                }
                                IDPAdListener listener = AdCacheManager.getInstance().listeners.get(config.count);
                                if (null != listener) {
                                    listener.onDPAdShow(dplMap);
                                }
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 157), StringDecoder.decode(new byte[]{}, 143), null);
                            // On successful render, the rendered width and height are passed to
                            // the record's touch listener through onTouchMove.
                            if (null != record) {
                                AdData.AdTouchListener touchListener = record.touchListener;
                                if (null != touchListener) {
                                    touchListener.onTouchMove(record, width, height);
                                }
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String message, int code) {
                            // Builds a message from the failure code and the SDK message and
                            // reports it under its own tag, then passes the message and code to
                            // the record's touch listener.
                            String tag = StringDecoder.decode(new byte[]{}, 185);
                            StringBuilder builder = new StringBuilder();
                            StringAppender.appendCode(new byte[]{}, 240, builder, code);
                            StringAppender.appendAndReport(new byte[]{}, 233, builder, message, tag, null);
                            if (null != record) {
                                AdData.AdTouchListener touchListener = record.touchListener;
                                if (null != touchListener) {
                                    touchListener.onTouchAction(record, message, code);
                                }
                            }
                        }
                    });
                    // Rendering starts while the loop is still running, so it begins before the
                    // caller receives any record.
                    ad.render();
                    // Only start, pause, continue and complete report anything; load, error,
                    // progress and retry are left empty.
                    ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                        @Override
                        public void onVideoLoad() {

                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {

                        }

                        @Override
                        public void onVideoAdStartPlay() {
                            // Playback start is logged with logOpen and then relayed as
                            // onDPAdPlayStart with the action, the source and the ad's extras.
                            EventTracker.getInstance().logOpen(config);
                            if (null != AdCacheManager.getInstance().listeners) {
                                HashMap<String, Object> dplMap = new HashMap<>();
                                dplMap.put(StringDecoder.decode(new byte[]{}, 5), config.action);
                                dplMap.put(StringDecoder.decode(new byte[]{}, 34), AdUtils.getSource(ad));
                                if (null != map) {
                                    dplMap.putAll(map);
                                }
                                IDPAdListener listener = AdCacheManager.getInstance().listeners.get(config.count);
                                if (null != listener) {
                                    listener.onDPAdPlayStart(dplMap);
                                }
                            }
                        }

                        @Override
                        public void onVideoAdPaused() {
                            // A pause is logged with logClick and then relayed as onDPAdPlayPause.
                            EventTracker.getInstance().logClick(config);
                            if (null != AdCacheManager.getInstance().listeners) {
                                HashMap<String, Object> dplMap = new HashMap<>();
                                dplMap.put(StringDecoder.decode(new byte[]{}, 194), config.action);
                                dplMap.put(NativeStringDecoder.decode(new byte[]{}, 149), AdUtils.getSource(ad));
                                if (null != map) {
                                    dplMap.putAll(map);
                                }
                                IDPAdListener listener = AdCacheManager.getInstance().listeners.get(config.count);
                                if (null != listener) {
                                    listener.onDPAdPlayPause(dplMap);
                                }
                            }
                        }

                        @Override
                        public void onVideoAdContinuePlay() {
                            // Resuming playback is logged with logInstall and then relayed as
                            // onDPAdPlayContinue.
                            EventTracker.getInstance().logInstall(config);
                            if (null != AdCacheManager.getInstance().listeners) {
                                HashMap<String, Object> dplMap = new HashMap<>();
                                dplMap.put(StringDecoder.decode(new byte[]{}, 228), config.action);
                                dplMap.put(NativeStringDecoder.decode(new byte[]{}, 205), AdUtils.getSource(ad));
                                if (null != map) {
                                    dplMap.putAll(map);
                                }
                                IDPAdListener listener = AdCacheManager.getInstance().listeners.get(config.count);
                                if (null != listener) {
                                    listener.onDPAdPlayContinue(dplMap);
                                }
                            }
                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {

                        }

                        @Override
                        public void onClickRetry() {

                        }

                        @Override
                        public void onVideoAdComplete() {
                            // Completion is logged with logClose and then relayed as
                            // onDPAdPlayComplete.
                            EventTracker.getInstance().logClose(config);
                            if (null != AdCacheManager.getInstance().listeners) {
                                HashMap<String, Object> dplMap = new HashMap<>();
                                dplMap.put(NativeStringDecoder.decode(new byte[]{}, 16), config.action);
                                dplMap.put(StringDecoder.decode(new byte[]{}, 148), AdUtils.getSource(ad));
                                if (null != map) {
                                    dplMap.putAll(map);
                                }
                                IDPAdListener listener = AdCacheManager.getInstance().listeners.get(config.count);
                                if (null != listener) {
                                    listener.onDPAdPlayComplete(dplMap);
                                }
                            }
                        }
                    });
                }
                // Called only after the loop, so each record in adsList already has both listeners
                // attached and its render started.
                if (null != callback) {
                    callback.onAdsLoaded(adsList);
                }
                if (null != AdCacheManager.getInstance().listeners) {
                    // The batch report carries the action, the number of ads returned and the
                    // adSource left by the loop, and it has no per-ad extras.
                    HashMap<String, Object> dplMap = new HashMap<>();
                    dplMap.put(NativeStringDecoder.decode(new byte[]{}, 227), config.action);
                    dplMap.put(StringDecoder.decode(new byte[]{}, 209), ads.size());
                    dplMap.put(NativeStringDecoder.decode(new byte[]{}, 146), adSource);
                    IDPAdListener listener = AdCacheManager.getInstance().listeners.get(config.count);
                    if (null != listener) {
                        listener.onDPAdRequestSuccess(dplMap);
                    }
                }
            }
        });
    }
}
