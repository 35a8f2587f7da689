/*
 * Wraps a feed item as native data whose enterDetail repeats a banner tap without a view. It opens
 * the same DPDrawPlayActivity.oOoooo entry with the banner params given at construction, reports a
 * position event, then reports exposure. Unlike BannerClickListener it sends no onDPClick
 * callback.
 */
package app.banner.view;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.vg.nativecodec.NativeStringDecoder;

import app.ads.config.ConfigHolder;
import app.feed.core.ExposureTracker;
import app.feed.model.FeedItem;
import app.feed.nativedata.FeedItemNativeData;
import app.position.event.PositionEventReporter;

public class BannerDetailHandler extends FeedItemNativeData {

    public final DPWidgetBannerParams params;
    public final ExposureTracker tracker;

    public BannerDetailHandler(FeedItem feedItem, String sceneId, DPWidgetBannerParams param) {
        super(feedItem, sceneId);
        this.params = param;
        // Built once per handler for the given scene, so every enterDetail call reports through
        // this same tracker.
        this.tracker = new ExposureTracker(null, sceneId, NativeStringDecoder.decodeString(new byte[]{}, 123), null);
    }

    @Override
    public void enterDetail() {
        // With no item, nothing is opened and neither event is reported.
        if (item == null) {
            return;
        }
        DPDrawPlayActivity.oOoooo(
                item,
                ConfigHolder.getInstance().config.drawPlayId,
                ConfigHolder.getInstance().config.drawPlayExtraId,
                params.mScene,
                params.mListener,
                params.mAdListener
        );
        PositionEventReporter.reportShowEvent(NativeStringDecoder.decodeString(new byte[]{}, 70),
                params.mComponentPosition,
                params.mScene,
                item,
                null);
        tracker.reportExposure(params.mScene);
    }
}
