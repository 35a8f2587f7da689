/*
 * Loads a single express banner ad through a bid. getSlotId builds a banner slot and asks the SDK
 * manager for a bidding token, and doRequest later loads the ad with the request's slot id
 * attached through withBid. Both paths use createBannerSlotBuilder, so code id and size match
 * between the token and the load. A missing slot id is reported to the callback, the event
 * tracker, the listener registered for this config and the debug log, and nothing is loaded.
 */
package app.ad.loader2;

import android.text.TextUtils;

import com.bykv.vk.openvk.NtExpressVn;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.bytedance.sdk.dp.IDPAdListener;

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

public class BiddingBannerLoader extends BaseVfAdapter {

    public BiddingBannerLoader(EventInfo config) {
        super(config);
    }

    @Override
    public String getSlotId() {
        // Runs the inherited config update before createBannerSlotBuilder reads config fields.
        updateAdConfig();
        VfSlot slot = createBannerSlotBuilder().build();
        return TTVfSdk.getVfManager().getBiddingToken(slot, true, 2);
    }

    public VfSlot.Builder createBannerSlotBuilder() {
        int width = config.code;
        int height = config.priority;

        // The 300 by 300 default applies only when both sizes are zero. A config of 0 by 250 is
        // passed on as 0 by 250.
        if (width == 0 && height == 0) {
            width = height = 300;
        }

        VfSlot.Builder slotBuilder = new VfSlot.Builder()
                .setCodeId(config.action)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(300, 300);
        return slotBuilder;
    }

    @Override
    public void doRequest(AdLoadRequest loadParam, AdLoadTask.LoadCallback loadCallback) {
        // A null request, or a null or empty slot id, cannot be loaded by bid. Every failure sink
        // gets code 0, and the method returns before vfNative is touched.
        if (loadParam == null || TextUtils.isEmpty(loadParam.slotId)) {
            String msg = StringDecoder.decode(new byte[]{}, 217);
            if (loadCallback != null) {
                loadCallback.onError(0, msg);
            }
            EventTracker.getInstance().logWithLabel(config, 0, msg);

            // The listener is looked up by config.count. A null map or a missing entry skips this
            // notification without error.
            if (AdCacheManager.getInstance().listeners != null) {
                HashMap<String, Object> map = new HashMap<>();
                map.put(StringDecoder.decode(new byte[]{}, 72), config.action);
                IDPAdListener listener = AdCacheManager.getInstance().listeners.get(config.count);
                if (listener != null) {
                    listener.onDPAdRequestFail(0, msg, map);
                }
            }

            // The debug log line is assembled from decoded text placed around config.action.
            String tag = StringDecoder.decode(new byte[]{}, 99);
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(new byte[]{}, 61));
            builder.append(config.action);
            StringAppender.appendDecodedText(new byte[]{}, 191, builder, 0);
            LogUtils.logDebug(tag, builder.append(StringDecoder.decode(new byte[]{}, 84)).toString(), null);
            return;
        }

        // Starts from the same builder as getSlotId and adds the request's slot id as the bid.
        VfSlot slot = createBannerSlotBuilder().withBid(loadParam.slotId).build();

        vfNative.loadItExpressVi(slot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String msg) {
                if (loadCallback != null) {
                    loadCallback.onError(code, msg);
                }
            }

            @Override
            public void onNtExpressVnLoaded(final List<NtExpressVn> ads) {
                // For a non-empty list, only the first ad is delivered. A null or empty list is
                // passed to onSuccess as is, so callbacks must accept either a single ad or a
                // list.
                if (ads != null && !ads.isEmpty()) {
                    NtExpressVn videoAd = ads.get(0);
                    if (loadCallback != null) {
                        loadCallback.onSuccess(videoAd);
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
