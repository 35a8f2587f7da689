/*
 * Receives the result of an express ad request made by a MultiNativeExpressLoader and passes it on
 * to event tracking, the ad cache and the IDPAdListener that AdCacheManager keeps under the
 * loader's config.count key. On failure, the loader's loading flag is cleared and a request-fail
 * callback is sent. On success, each returned ad is wrapped in an AdLoadRecord with its load time,
 * cached, given interaction and video listeners, and rendered. A request-success callback and an
 * AdRecord report follow. All state shared across calls lives on the loader: this class writes its
 * loading, loading2 and slotId fields and reads its config in every callback.
 */
package ad.express.loader;

import android.view.View;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.log.helper.LogBuilder;
import app.common.text.crypt.decode.StringDecoder;
import app.ad.loader.AdCacheManager;
import app.ad.loader.EventTracker;
import app.ad.report.AdRecord;
import app.bitmap.util.LogUtils;

public class ExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {
    /**
     * Held for the life of this listener and read later by the per-ad callbacks, so they always
     * see the loader's current config rather than a copy.
     */
    public final MultiNativeExpressLoader loader;

    public ExpressAdLoadListener(MultiNativeExpressLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Cleared before any reporting, so the flag is reset even when no IDPAdListener is
        // registered or the lookup finds none.
        this.loader.loading = false;
        EventTracker.getInstance().logWithLabel(this.loader.config, errorCode, errorMsg);
        // The listener map may be null, and then only tracking and logging happen. Otherwise the
        // listener is looked up by config.count, not by the action.
        if (AdCacheManager.getInstance().listeners != null) {
            HashMap<String, Object> extra = new HashMap<>();
            // On failure only the config action goes into the extras, because no ad exists yet to
            // supply a source or ad extras.
            extra.put(StringDecoder.decode(new byte[]{}, 53), this.loader.config.action);
            IDPAdListener listener =
                    AdCacheManager.getInstance().listeners.get(loader.config.count);
            if (listener != null) {
                listener.onDPAdRequestFail(errorCode, errorMsg, extra);
            }
        }
        String tag = StringDecoder.decode(new byte[]{}, 199);
        // The log line is built from a prefix, the action, the error code and the message, in that
        // order, and logged under the tag decoded above.
        StringBuilder builder = new StringBuilder();
        builder.append(NativeStringDecoder.decode(new byte[]{}, 56));
        builder.append(this.loader.config.action);
        LogBuilder.appendCode(new byte[]{}, 241, builder, errorCode);
        LogBuilder.appendMessageAndLog(new byte[]{}, 240, builder, errorMsg, tag, null);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        this.loader.loading = false;
        // Both flags are reset here. The loop below then reuses loading2 as a first-ad marker, so
        // only the first ad of this batch sets slotId; with three ads, only the first ad's source
        // is kept.
        this.loader.loading2 = false;
        EventTracker.getInstance().logCount(this.loader.config, list.size());
        LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 246) + this.loader.config.action + NativeStringDecoder.decode(new byte[]{}, 69) + list.size(), null);
        // For an empty list the loop does nothing and slotId keeps whatever value it held before.
        // The success callback below still reports a count of 0.
        for (TTNativeExpressAd expressAd : list) {
            // Keep the data of the first ad in the batch
            if (!this.loader.loading2) {
                this.loader.slotId = AdUtils.getSource(expressAd);
                this.loader.loading2 = true;
            }
            // Read once per ad and captured by every callback below. The extras are merged after
            // the action and source entries, so an extras entry with the same key replaces them.
            Map<String, Object> extra = AdUtils.getExtras(expressAd);
            // The timestamp is taken when the batch arrives, before the ad is cached or rendered.
            AdLoadRecord record = new AdLoadRecord(expressAd, System.currentTimeMillis());
            // Cached before any listener is attached or render() is called, so the record is in
            // AdCacheManager even if rendering later fails.
            AdCacheManager.getInstance().addAd(this.loader.config, record);
            expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
                public void onAdClicked(View view, int type) {
                    EventTracker.getInstance().logAction(loader.config);
                    LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 152), NativeStringDecoder.decode(new byte[]{}, 193), null);
                    // touchListener is read when the click happens, so a listener attached to the
                    // record after caching still receives it, along with the clicked view.
                    if (record != null && record.touchListener != null) {
                        record.touchListener.onClickView(view, record);
                    }
                    if (AdCacheManager.getInstance().listeners != null) {
                        HashMap<String, Object> extra2 = new HashMap<>();
                        extra2.put(StringDecoder.decode(new byte[]{}, 167), loader.config.action);
                        extra2.put(StringDecoder.decode(new byte[]{}, 13), AdUtils.getSource(expressAd));
                        if (extra != null) {
                            extra2.putAll(extra);
                        }
                        IDPAdListener listener = AdCacheManager.getInstance().listeners.get(loader.config.count);
                        if (listener != null) {
                            listener.onDPAdClicked(extra2);
                        }
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    // A show is forwarded to the record's onClickAd and to onDPAdShow, with the
                    // same action, source and extras layout as a click.
                    EventTracker.getInstance().logError(loader.config);
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 196), StringDecoder.decode(new byte[]{}, 196), null);
                    if (record != null && record.touchListener != null) {
                        record.touchListener.onClickAd(record);
                    }
                    if (AdCacheManager.getInstance().listeners != null) {
                        HashMap<String, Object> extra2 = new HashMap<>();
                        extra2.put(NativeStringDecoder.decode(new byte[]{}, 129), loader.config.action);
                        extra2.put(NativeStringDecoder.decode(new byte[]{}, 130), AdUtils.getSource(expressAd));
                        if (extra != null) {
                            extra2.putAll(extra);
                        }
                        IDPAdListener listener = AdCacheManager.getInstance().listeners.get(loader.config.count);
                        if (listener != null) {
                            listener.onDPAdShow(extra2);
                        }
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    String tag = NativeStringDecoder.decode(new byte[]{}, 168);
                    StringBuilder builder = new StringBuilder();
                    // A render failure is only logged and passed to the record's onTouchAction
                    // with its message and code. No IDPAdListener callback is made for it.
                    LogBuilder.appendCode(new byte[]{}, 93, builder, code);
                    LogBuilder.appendMessageAndLog(new byte[]{}, 42, builder, msg, tag, null);
                    if (record != null && record.touchListener != null) {
                        record.touchListener.onTouchAction(record, msg, code);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // A successful render is logged with the action, and the rendered width and
                    // height reach the record through onTouchMove.
                    LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 141), StringDecoder.decode(new byte[]{}, 7) + loader.config.action, null);
                    if (record != null && record.touchListener != null) {
                        record.touchListener.onTouchMove(record, width, height);
                    }
                }
            });
            // The interaction listener is attached before render() so that the render success and
            // failure callbacks above are in place when rendering starts.
            expressAd.render();
            // Only start, continue, pause and completion are tracked and forwarded; retry, load,
            // error and progress updates are ignored.
            expressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressVideoAdListener
                public void onClickRetry() {
                }

                @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressVideoAdListener
                public void onVideoAdComplete() {
                    // Completion is tracked with logClose and forwarded as onDPAdPlayComplete,
                    // carrying this ad's source and extras.
                    EventTracker.getInstance().logClose(loader.config);
                    if (AdCacheManager.getInstance().listeners != null) {
                        HashMap<String, Object> extra2 = new HashMap<>();
                        extra2.put(StringDecoder.decode(new byte[]{}, 87), loader.config.action);
                        extra2.put(StringDecoder.decode(new byte[]{}, 78), AdUtils.getSource(expressAd));
                        if (extra != null) {
                            extra2.putAll(extra);
                        }
                        IDPAdListener listener = AdCacheManager.getInstance().listeners.get(loader.config.count);
                        if (listener != null) {
                            listener.onDPAdPlayComplete(extra2);
                        }
                    }
                }

                @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressVideoAdListener
                public void onVideoLoad() {
                }

                @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressVideoAdListener
                public void onVideoError(int errorCode, int extraCode) {
                }

                @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressVideoAdListener
                public void onVideoAdStartPlay() {
                    // Playback start is tracked with logOpen and forwarded as onDPAdPlayStart.
                    EventTracker.getInstance().logOpen(loader.config);
                    if (AdCacheManager.getInstance().listeners != null) {
                        HashMap<String, Object> extra2 = new HashMap<>();
                        extra2.put(NativeStringDecoder.decode(new byte[]{}, 220), loader.config.action);
                        extra2.put(NativeStringDecoder.decode(new byte[]{}, 98), AdUtils.getSource(expressAd));
                        if (extra != null) {
                            extra2.putAll(extra);
                        }
                        IDPAdListener listener = AdCacheManager.getInstance().listeners.get(loader.config.count);
                        if (listener != null) {
                            listener.onDPAdPlayStart(extra2);
                        }
                    }
                }

                @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressVideoAdListener
                public void onVideoAdContinuePlay() {
                    // Resumed playback is tracked with logInstall and forwarded as
                    // onDPAdPlayContinue.
                    EventTracker.getInstance().logInstall(loader.config);
                    if (AdCacheManager.getInstance().listeners != null) {
                        HashMap<String, Object> extra2 = new HashMap<>();
                        extra2.put(NativeStringDecoder.decode(new byte[]{}, 87), loader.config.action);
                        extra2.put(StringDecoder.decode(new byte[]{}, 60), AdUtils.getSource(expressAd));
                        if (extra != null) {
                            extra2.putAll(extra);
                        }
                        IDPAdListener listener = AdCacheManager.getInstance().listeners.get(loader.config.count);
                        if (listener != null) {
                            listener.onDPAdPlayContinue(extra2);
                        }
                    }
                }

                @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressVideoAdListener
                public void onProgressUpdate(long l, long l2) {
                }

                @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressVideoAdListener
                public void onVideoAdPaused() {
                    // A pause is tracked with logClick and forwarded as onDPAdPlayPause.
                    EventTracker.getInstance().logClick(loader.config);
                    if (AdCacheManager.getInstance().listeners != null) {
                        HashMap<String, Object> extra2 = new HashMap<>();
                        extra2.put(StringDecoder.decode(new byte[]{}, 12), loader.config.action);
                        extra2.put(StringDecoder.decode(new byte[]{}, 191), AdUtils.getSource(expressAd));
                        if (extra != null) {
                            extra2.putAll(extra);
                        }
                        IDPAdListener listener = AdCacheManager.getInstance().listeners.get(loader.config.count);
                        if (listener != null) {
                            listener.onDPAdPlayPause(extra2);
                        }
                    }
                }
            });
        }
        // Sent once per batch, after every ad has been cached and rendered. It carries the action,
        // the number of ads received and the slotId taken from the first ad.
        if (AdCacheManager.getInstance().listeners != null) {
            HashMap<String, Object> extra2 = new HashMap<>();
            extra2.put(NativeStringDecoder.decode(new byte[]{}, 1), this.loader.config.action);
            extra2.put(StringDecoder.decode(new byte[]{}, 214), list.size());
            extra2.put(StringDecoder.decode(new byte[]{}, 219), this.loader.slotId);
            IDPAdListener listener = AdCacheManager.getInstance().listeners.get(this.loader.config.count);
            if (listener != null) {
                listener.onDPAdRequestSuccess(extra2);
            }
        }
        // A report keyed by the config action is sent on every successful load, even when the list
        // is empty or no listener is registered.
        AdRecord adRecord = new AdRecord();
        adRecord.codeId = this.loader.config.action;
        adRecord.send();
    }
}
