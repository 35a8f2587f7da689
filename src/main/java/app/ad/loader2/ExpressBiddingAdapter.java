/*
 * Express-ad counterpart of the bidding flow. getSlotId returns a bidding token from the express
 * slot builder, and doRequest loads express draw ads for the bid held in request.slotId. Failures,
 * from the SDK or from a missing bid, go to the LoadCallback, to EventTracker and to the
 * IDPAdListener kept in AdCacheManager under config.count. Success goes only to the callback and
 * the tracker, and the whole ads list is passed on. The inherited load path is emptied.
 */
package app.ad.loader2;

import android.text.TextUtils;

import com.bykv.vk.openvk.NtExpressVf;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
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

public class ExpressBiddingAdapter extends ExpressFeedAdapter {

    public ExpressBiddingAdapter(EventInfo config) {
        super(config);
    }

    @Override
    public String getSlotId() {
        updateAdConfig();
        // Unlike the draw adapter the second argument is true; the slot carries the size and ad
        // count from createSlotBuilder.
        return TTVfSdk.getVfManager().getBiddingToken(createSlotBuilder().build(), true, 9);
    }

    @Override
    public void doRequest(AdLoadRequest request, LoadCallback loadCallback) {
        if (request != null && !TextUtils.isEmpty(request.slotId)) {
            VfSlot slot = createSlotBuilder()
                    .withBid(request.slotId)
                    .build();
            // The slot reuses ExpressFeedAdapter's size and three-ad count, with the bid attached.
            vfNative.loadExpressDrawVf(slot, new TTVfNative.NtExpressVfListener() {
                @Override
                public void onError(int code, String message) {
                    // Code and message are merged, e.g. 3 and "err" give "(3)err"; the callback
                    // and listener receive code 0 separately.
                    message = "("+code+")"+message;
                    if (loadCallback != null) {
                        loadCallback.onError(0, message);
                    }
                    EventTracker.getInstance().logWithLabel(config, 0, message);
                    if (AdCacheManager.getInstance().listeners != null) {
                        Map<String, Object> extraObject = new HashMap<>();
                        extraObject.put(NativeStringDecoder.decodeString(new byte[]{}, 72), config.action);
                        IDPAdListener requestListener = AdCacheManager.getInstance().listeners.get(config.count);
                        if (requestListener != null) {
                            requestListener.onDPAdRequestFail(0, message, extraObject);
                        }
                    }
                    String tag = StringDecoder.decodeString(new byte[]{}, 178);
                    StringBuilder builder = new StringBuilder();
                    builder.append(StringDecoder.decodeString(new byte[]{}, 139));
                    builder.append(config.action);
                    StringAppender.appendDecodedTo(new byte[]{}, 52, builder, 0);
                    LogUtils.logDebug(tag, builder.append(NativeStringDecoder.decodeString(new byte[]{}, 204)).toString(), null);
                }

                @Override
                public void onVfLoad(List<NtExpressVf> ads) {
                    // The list is forwarded as it is, even when null or empty, and no
                    // IDPAdListener success notice is sent, unlike in DrawBiddingAdapter.
                    EventTracker.getInstance().logWithLabel(config, 1, null);
                    if (loadCallback != null) {
                        loadCallback.onLoadSucceed(ads);
                    }
                }
            });
        } else {
            // A null request or an empty bid skips the SDK and is reported through the same three
            // channels as an SDK error.
            String msg = NativeStringDecoder.decodeString(new byte[]{}, 17);
            if (loadCallback != null) {
                loadCallback.onError(0, msg);
            }
            EventTracker.getInstance().logWithLabel(config, 0, msg);
            if (AdCacheManager.getInstance().listeners != null) {
                Map<String, Object> extraObject = new HashMap<>();
                extraObject.put(NativeStringDecoder.decodeString(new byte[]{}, 72), config.action);
                IDPAdListener requestListener = AdCacheManager.getInstance().listeners.get(config.count);
                if (requestListener != null) {
                    requestListener.onDPAdRequestFail(0, msg, extraObject);
                }
            }
            String tag = StringDecoder.decodeString(new byte[]{}, 178);
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decodeString(new byte[]{},
                    139));
            builder.append(config.action);
            StringAppender.appendDecodedTo(new byte[]{}, 52, builder, 0);
            LogUtils.logDebug(tag, builder.append(NativeStringDecoder.decodeString(new byte[]{}, 204)).toString(), null);
        }
    }

    /**
     * These empty overrides leave request as the only way this adapter loads ads.
     */
    @Override
    public void load() {
    }

    @Override
    public void doLoad() {
    }
}
