/*
 * Requests native express ads in batches. doLoad sends config.version separate requests, each with
 * a fresh slot from createSlotBuilder, and gives each result to a new ExpressAdLoadListener bound
 * to this loader.
 */
package ad.express.loader;

import com.bytedance.sdk.openadsdk.AdSlot;

import app.ad.loader.EventInfo;
import app.bitmap.util.ScreenUtils2;
import app.feed.core.AppContextHolder;

public class MultiNativeExpressLoader extends TtAdBase {

    public String slotId;
    public boolean loading2;

    public MultiNativeExpressLoader(EventInfo config) {
        super(config);
    }

    public AdSlot.Builder createSlotBuilder() {
        // Unlike the draw loader, only the width falls back to the screen size; when code and
        // priority are both zero the height stays 0. Example: code 0 and priority 0 gives the
        // screen width by 0.
        int width = config.code;
        int height = 0;
        if (config.code == 0 && config.priority == 0) {
            ScreenUtils2.updateMetrics(AppContextHolder.appContext);
            width = ScreenUtils2.pxToDp(ScreenUtils2.screenWidth);
        } else {
            height = config.priority;
        }
        return AdUtils.newAdSlotBuilder()
                .setCodeId(config.action)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(640, 320);
    }

    @Override
    public void doLoad() {
        // A config.version of zero or less sends no request.
        for (int i = 0; i < config.version; i++) {
            AdSlot adSlot = createSlotBuilder().build();
            adNative.loadNativeExpressAd(adSlot, new ExpressAdLoadListener(this));
        }
    }
}
