package ad.express.loader;

import com.bytedance.sdk.openadsdk.AdSlot;

import app.ad.loader.EventInfo;
import app.bitmap.util.ScreenUtils2;
import app.feed.core.AppContextHolder;

public class MultiNativeExpressLoader extends TtAdBase {

    public String slotId;
    public boolean loading2;

    public MultiNativeExpressLoader(EventInfo adConfig) {
        super(adConfig);
    }

    public AdSlot.Builder createSlotBuilder() {
        int width = adConfig.code;
        int height = 0;
        if (adConfig.code == 0 && adConfig.priority == 0) {
            ScreenUtils2.updateMetrics(AppContextHolder.appContext);
            width = ScreenUtils2.pxToDp(ScreenUtils2.screenWidth);
        } else {
            height = adConfig.priority;
        }
        return AdUtils.newAdSlotBuilder()
                .setCodeId(adConfig.action)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(640, 320);
    }

    @Override
    public void doLoad() {
        for (int i = 0; i < adConfig.version; i++) {
            AdSlot adSlot = createSlotBuilder().build();
            adNative.loadNativeExpressAd(adSlot, new ExpressAdLoadListener(this));
        }
    }
}
