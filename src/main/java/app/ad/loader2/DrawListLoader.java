/*
 * Requests up to three draw ads for config.action, sized from config or, when both sizes are zero,
 * from the full screen in dp.
 */
package app.ad.loader2;

import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfDraw;
import com.bykv.vk.openvk.VfSlot;

import java.util.List;

import app.ad.loader.EventInfo;
import app.bitmap.util.ScreenUtils2;
import app.feed.core.AppContextHolder;

public class DrawListLoader extends BaseVfAdapter {

    public DrawListLoader(EventInfo config) {
        super(config);
    }

    public VfSlot.Builder createDrawSlotBuilder() {
        int width = config.code;
        int height = config.priority;
        // Metrics are refreshed before each screen dimension is read. A config with only one size
        // at zero, such as 0 by 600, is used as given.
        if (width == 0 && height == 0) {
            ScreenUtils2.updateMetrics(AppContextHolder.appContext);
            width = ScreenUtils2.pxToDp(ScreenUtils2.screenWidth);
            ScreenUtils2.updateMetrics(AppContextHolder.appContext);
            height = ScreenUtils2.pxToDp(ScreenUtils2.screenHeight);
        }

        VfSlot.Builder slotBuilder = new VfSlot.Builder()
                .setCodeId(config.action)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(width, height)
                .setAdCount(3);

        return slotBuilder;
    }

    @Override
    public void doLoad() {
        // The slot is rebuilt on every call, so each load reads the current config values.
        VfSlot slot = createDrawSlotBuilder().build();

        vfNative.loadDrawVfList(slot, new TTVfNative.DrawVfListListener() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onVfLoad(List<VfDraw> ads) {
            }
        });
    }
}
