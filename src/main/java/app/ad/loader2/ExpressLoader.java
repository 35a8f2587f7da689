/*
 * Loads express ads for config.action by issuing config.version separate requests, each for up to
 * three ads. createExpressSlotBuilder is shared with the bidding subclass, which builds both its
 * token and its bid request from it.
 */
package app.ad.loader2;

import com.bykv.vk.openvk.NtExpressVn;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;

import java.util.List;

import app.ad.loader.EventInfo;
import app.bitmap.util.ScreenUtils2;
import app.feed.core.AppContextHolder;

public class ExpressLoader extends BaseVfAdapter {
    public ExpressLoader(EventInfo config) {
        super(config);
    }

    public final void loadExpress() {
        VfSlot slot = createExpressSlotBuilder().build();

        vfNative.loadNtExpressVn(slot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onNtExpressVnLoaded(List<NtExpressVn> ads) {
            }
        });
    }

    public VfSlot.Builder createExpressSlotBuilder() {
        int width = config.code;
        int height = config.priority;
        // When neither size is set, width becomes the screen width in dp and height becomes 0. A
        // set width with zero height, such as 320 by 0, is passed on unchanged.
        if (width == 0 && height == 0) {
            ScreenUtils2.updateMetrics(AppContextHolder.appContext);
            width = ScreenUtils2.pxToDp(ScreenUtils2.screenWidth);
            height = 0;
        }

        VfSlot.Builder slotBuilder = new VfSlot.Builder()
                .setCodeId(config.action)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(640, 320);
        return slotBuilder;
    }

    @Override
    public void doLoad() {
        // A version of 0 or less makes no request. A version of 2 issues two independent loads,
        // each building its own slot.
        for (int i =0; i<config.version;i++) {
            loadExpress();
        }

    }
}
