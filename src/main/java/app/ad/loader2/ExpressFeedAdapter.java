/*
 * Loads express draw ads outside bidding. createSlotBuilder turns the config into a slot, and
 * ExpressBiddingAdapter shares it. doLoad hands the SDK results to the inherited onLoadError and
 * onLoadSuccess.
 */
package app.ad.loader2;

import com.bykv.vk.openvk.NtExpressVf;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;

import java.util.List;

import app.ad.loader.EventInfo;
import app.bitmap.util.ScreenUtils2;
import app.feed.core.AppContextHolder;

public class ExpressFeedAdapter extends BaseVfAdapter {

    public ExpressFeedAdapter(EventInfo config) {
        super(config);
    }

    public VfSlot.Builder createSlotBuilder() {
        // config.code and config.priority are read as width and height in dp. Only when both are 0
        // does the screen size replace them, so a single 0, as in 320 by 0, is kept.
        int w = config.code;
        int h = config.priority;
        // no size configured: fall back to the full screen size in dp
        if (w == 0 && h == 0) {
            ScreenUtils2.updateMetrics(AppContextHolder.appContext);
            w = ScreenUtils2.pxToDp(ScreenUtils2.screenWidth);
            ScreenUtils2.updateMetrics(AppContextHolder.appContext);
            h = ScreenUtils2.pxToDp(ScreenUtils2.screenHeight);
        }
        // Asks for three ads per load with deep links allowed, using config.action as the code id.
        return new VfSlot.Builder()
                .setCodeId(config.action)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(w, h)
                .setAdCount(3);
    }

    @Override
    public void doLoad() {
        VfSlot slot = createSlotBuilder().build();
        vfNative.loadExpressDrawVf(slot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String message) {
                onLoadError(code, message);
            }

            @Override
            public void onVfLoad(List<NtExpressVf> ads) {
                onLoadSuccess(ads);
            }
        });
    }
}
