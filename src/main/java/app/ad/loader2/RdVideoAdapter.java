/*
 * Loads one video ad through the SDK. Its slot is built from the config as in ExpressFeedAdapter,
 * but without an ad count. Results go to the inherited onLoadError and onLoadSuccess.
 */
package app.ad.loader2;

import com.bykv.vk.openvk.RdVideoVf;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;

import app.ad.loader.EventInfo;
import app.bitmap.util.ScreenUtils2;
import app.feed.core.AppContextHolder;

/**
 * 激励视频
 */
public class RdVideoAdapter extends BaseVfAdapter {

    public RdVideoAdapter(EventInfo config) {
        super(config);
    }

    public VfSlot.Builder createSlotBuilder() {
        // Both 0 means the screen size in dp is used; if either value is non-zero, both stay as
        // configured.
        int w = config.code;
        int h = config.priority;
        // no size configured: fall back to the full screen size in dp
        if (w == 0 && h == 0) {
            ScreenUtils2.updateMetrics(AppContextHolder.appContext);
            w = ScreenUtils2.pxToDp(ScreenUtils2.screenWidth);
            ScreenUtils2.updateMetrics(AppContextHolder.appContext);
            h = ScreenUtils2.pxToDp(ScreenUtils2.screenHeight);
        }
        // No ad count is set, so the SDK's own default applies.
        return new VfSlot.Builder()
                .setCodeId(config.action)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(w, h);
    }

    @Override
    public void doLoad() {
        VfSlot slot = createSlotBuilder().build();
        vfNative.loadRdVideoVr(slot, new TTVfNative.RdVideoVfListener() {
            @Override
            public void onError(int code, String message) {
                onLoadError(code, message);
            }

            @Override
            public void onRdVideoVfLoad(RdVideoVf ad) {
                onLoadSuccess(ad);
            }

            // onLoadSuccess runs again here after onRdVideoVfLoad, so the inherited handler can
            // receive the same ad twice: once when it loads and once when the video is cached.
            @Override
            public void onRdVideoCached(RdVideoVf ad) {
                onLoadSuccess(ad);
            }
        });
    }
}
