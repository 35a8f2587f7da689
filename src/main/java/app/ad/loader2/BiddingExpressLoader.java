/*
 * Bidding variant of the express loader. getSlotId builds the inherited express slot and requests
 * a bidding token, and doRequest loads express ads with the request's slot id attached as the bid.
 * A missing slot id is reported to the callback, the event tracker, the listener registered for
 * config.count and the debug log, and nothing is loaded. Because the slot builder is inherited,
 * both zero sizes fall back to the screen width in dp with height 0.
 */
package app.ad.loader2;

import android.text.TextUtils;

import com.bykv.vk.openvk.NtExpressVn;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.bytedance.sdk.dp.IDPAdListener;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.List;

import app.ad.loader.AdCacheManager;
import app.ad.loader.AdLoadRequest;
import app.ad.loader.AdLoadTask;
import app.ad.loader.EventInfo;
import app.ad.loader.EventTracker;
import app.bitmap.util.LogUtils;
import app.text.append.StringAppender;
import app.text.decode.StringDecoder;

public class BiddingExpressLoader extends ExpressLoader {
    public BiddingExpressLoader(EventInfo config) {
        super(config);
    }

    @Override
    public String getSlotId() {
        // The config update runs before createExpressSlotBuilder reads config, so the token and
        // the later bid load are built from the same fields.
        updateAdConfig();
        VfSlot slot = createExpressSlotBuilder().build();
        return TTVfSdk.getVfManager().getBiddingToken(slot, true, 5);
    }

    @Override
    public void doRequest(AdLoadRequest loadParam, AdLoadTask.LoadCallback loadCallback) {
        // A null request, or a null or empty slot id, makes the bid load impossible. Code 0 goes
        // to every sink, and vfNative is never called.
        if (loadParam == null || TextUtils.isEmpty(loadParam.slotId)) {
            String msg = NativeStringDecoder.decodeString(new byte[]{}, 129);
            if (loadCallback != null) {
                loadCallback.onError(0, msg);
            }
            EventTracker.getInstance().logWithLabel(config, 0, msg);

            // Listeners are keyed by config.count. A missing map or entry silently skips this
            // notification.
            if (AdCacheManager.getInstance().listeners != null) {
                HashMap<String, Object> map = new HashMap<>();
                map.put(NativeStringDecoder.decodeString(new byte[]{}, 31), config.action);
                IDPAdListener listener = AdCacheManager.getInstance().listeners.get(config.count);
                if (listener != null) {
                    listener.onDPAdRequestFail(0, msg, map);
                }
            }
            String tag = StringDecoder.decode(new byte[]{}, 81);
            StringBuilder builder = new StringBuilder();
            builder.append(NativeStringDecoder.decodeString(new byte[]{}, 102));
            builder.append(config.action);
            StringAppender.appendDecoded(new byte[]{}, 248, builder, 0);
            LogUtils.logDebug(tag, builder.append(StringDecoder.decode(new byte[]{}, 47)).toString(), null);
            return;
        }

        // The slot id carried by the request is attached through withBid to the inherited express
        // slot.
        VfSlot slot = createExpressSlotBuilder().withBid(loadParam.slotId).build();

        vfNative.loadNtExpressVn(slot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String msg) {
                if (loadCallback != null) {
                    loadCallback.onError(code, msg);
                }
            }

            @Override
            public void onNtExpressVnLoaded(List<NtExpressVn> ads) {
                // Only the first ad of a non-empty list reaches onSuccess. A null or empty list is
                // passed as is, so the callback receives either one ad or a list.
                if (ads != null && !ads.isEmpty()) {
                    NtExpressVn nativeVideoFeedAd = ads.get(0);

                    if (loadCallback != null) {
                        loadCallback.onSuccess(nativeVideoFeedAd);
                    }
                } else if (loadCallback != null) {
                    loadCallback.onSuccess(ads);
                }
            }
        });
    }

    @Override
    public void load() {

    }

    @Override
    public void doLoad() {

    }
}
