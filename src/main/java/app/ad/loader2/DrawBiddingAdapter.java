/*
 * Loads draw-style ads through a bidding flow. getSlotId returns an SDK bidding token built from
 * the draw slot, and doRequest loads ads for the bid carried in request.slotId. Each outcome is
 * reported three ways: to the LoadCallback, to EventTracker (label 1 on success, 0 with a message
 * on failure), and to an IDPAdListener looked up in AdCacheManager by config.count, which gets
 * config.action in its extra map. load and doLoad are emptied, so this class serves only the
 * request path.
 */
package app.ad.loader2;

import android.text.TextUtils;

import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfDraw;
import com.bykv.vk.openvk.VfSlot;
import com.bytedance.sdk.dp.IDPAdListener;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ad.loader.AdCacheManager;
import app.ad.loader.AdLoadRequest;
import app.ad.loader.EventInfo;
import app.ad.loader.EventTracker;
import app.bitmap.util.LogUtils;
import app.strings.builder.core.StringAppender;
import app.strings.decoder.core.impl.StringDecoder;

public class DrawBiddingAdapter extends DrawListLoader {

    public DrawBiddingAdapter(EventInfo config) {
        super(config);
    }

    @Override
    public String getSlotId() {
        updateAdConfig();
        // updateAdConfig runs first so the token is built with current remote settings; doRequest
        // later attaches request.slotId to the slot with withBid.
        return TTVfSdk.getVfManager().getBiddingToken(createDrawSlotBuilder().build(), false, 9);
    }

    @Override
    public void doRequest(AdLoadRequest request, LoadCallback loadCallback) {
        // A null request or an empty slotId skips the SDK entirely and falls to the failure branch
        // at the end.
        if (request != null && !TextUtils.isEmpty(request.slotId)) {
            VfSlot slot = createDrawSlotBuilder()
                    .withBid(request.slotId)
                    .build();
            vfNative.loadDrawVfList(slot, new TTVfNative.DrawVfListListener() {
                @Override
                public void onVfLoad(List<VfDraw> ads) {
                    // Only the first ad is handed to the callback; a null or empty list counts as
                    // a failure with code 0.
                    if (ads != null && ads.size() > 0) {
                        EventTracker.getInstance().logWithLabel(config, 1, null);
                        // The listener map may be absent. When it is present it is keyed by
                        // config.count, and a missing entry just skips the notice.
                        if (AdCacheManager.getInstance().listeners != null) {
                            Map<String, Object> extraObject = new HashMap<>();
                            extraObject.put(StringDecoder.decodeString(new byte[]{}, 140), config.action);
                            IDPAdListener requestListener = AdCacheManager.getInstance().listeners.get(config.count);
                            if (requestListener != null) {
                                requestListener.onDPAdRequestSuccess(extraObject);
                            }
                        }
                        if (loadCallback != null) {
                            loadCallback.onLoadSucceed(ads.get(0));
                        }
                    } else {
                        String msg = StringDecoder.decodeString(new byte[]{}, 83);
                        if (loadCallback != null) {
                            loadCallback.onError(0, msg);
                        }
                        EventTracker.getInstance().logWithLabel(config, 0, msg);
                        if (AdCacheManager.getInstance().listeners != null) {
                            Map<String, Object> extraObject = new HashMap<>();
                            extraObject.put(StringDecoder.decodeString(new byte[]{}, 140), config.action);
                            IDPAdListener requestListener = AdCacheManager.getInstance().listeners.get(config.count);
                            if (requestListener != null) {
                                requestListener.onDPAdRequestFail(0, msg, extraObject);
                            }
                        }
                        String tag = NativeStringDecoder.decodeString(new byte[]{}, 161);
                        // The debug text is assembled around config.action, and the same assembly
                        // is repeated in every failure branch.
                        StringBuilder builder = new StringBuilder();
                        builder.append(StringDecoder.decodeString(new byte[]{}, 26));
                        builder.append(config.action);
                        StringAppender.appendTo(new byte[]{}, 22, builder, 0);
                        LogUtils.logDebug(tag, builder.append(NativeStringDecoder.decodeString(new byte[]{}, 49)).toString(), null);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // The SDK code is folded into the text, e.g. code 5 with "timeout" becomes
                    // "(5)timeout", while the callback and listener receive 0 as the code.
                    message = "("+code+")"+message;
                    if (loadCallback != null) {
                        loadCallback.onError(0, message);
                    }
                    EventTracker.getInstance().logWithLabel(config, 0, message);
                    if (AdCacheManager.getInstance().listeners != null) {
                        Map<String, Object> extraObject = new HashMap<>();
                        extraObject.put(StringDecoder.decodeString(new byte[]{}, 140), config.action);
                        IDPAdListener requestListener = AdCacheManager.getInstance().listeners.get(config.count);
                        if (requestListener != null) {
                            requestListener.onDPAdRequestFail(0, message, extraObject);
                        }
                    }
                    String tag = NativeStringDecoder.decodeString(new byte[]{}, 161);
                    StringBuilder builder = new StringBuilder();
                    builder.append(StringDecoder.decodeString(new byte[]{}, 26));
                    builder.append(config.action);
                    StringAppender.appendTo(new byte[]{}, 22, builder, 0);
                    LogUtils.logDebug(tag, builder.append(NativeStringDecoder.decodeString(new byte[]{}, 49)).toString(), null);
                }
            });
        } else {
            // A missing bid is reported exactly like an SDK failure, so callers see one error path
            // whatever the cause.
            String msg = NativeStringDecoder.decodeString(new byte[]{}, 73);
            if (loadCallback != null) {
                loadCallback.onError(0, msg);
            }
            EventTracker.getInstance().logWithLabel(config, 0, msg);
            if (AdCacheManager.getInstance().listeners != null) {
                Map<String, Object> extraObject = new HashMap<>();
                extraObject.put(StringDecoder.decodeString(new byte[]{}, 140), config.action);
                IDPAdListener requestListener = AdCacheManager.getInstance().listeners.get(config.count);
                if (requestListener != null) {
                    requestListener.onDPAdRequestFail(0, msg, extraObject);
                }
            }
            String tag = NativeStringDecoder.decodeString(new byte[]{}, 161);
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decodeString(new byte[]{}, 26));
            builder.append(config.action);
            StringAppender.appendTo(new byte[]{}, 22, builder, 0);
            LogUtils.logDebug(tag, builder.append(NativeStringDecoder.decodeString(new byte[]{}, 49)).toString(), null);
        }
    }

    /**
     * These empty overrides switch off the inherited load path, so this adapter delivers ads only
     * through request.
     */
    @Override
    public void load() {
    }

    @Override
    public void doLoad() {
    }
}
