/*
 * Wraps a feed item as a text-chain card: on entering detail it reads two draw ids from the shared
 * config, hands the item, those ids and the params' scene and listeners to
 * DPDrawPlayActivity.o0O000O0, then reports a position event and an exposure for that same scene.
 */
package app.widget.textchain;

import com.bytedance.sdk.dp.DPWidgetTextChainParams;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;

import app.feed.core.ExposureTracker;
import app.feed.nativedata.FeedItemNativeData;
import app.feed.model.FeedItem;
import app.position.event.PositionEventReporter;
import dp.core.internal.impl.base.settings.ConfigHolder;
import dp.support.text.codec.strings.StringDecoder;

public class TextChainCard extends FeedItemNativeData {
    public final ExposureTracker controller;
    public DPWidgetTextChainParams params;

    public TextChainCard(FeedItem item, String key, DPWidgetTextChainParams params) {
        super(item, key);
        this.params = params;
        // One tracker is built per card from its key, and enterDetail reuses it for every exposure
        // report.
        this.controller = new ExposureTracker(null, key, StringDecoder.decode(new byte[]{}, 229), null);
    }
    @Override
    public void enterDetail() {
        if (item == null) return;
        String config = ConfigHolder.getInstance().config.primaryDrawId;
        String config2 = ConfigHolder.getInstance().config.secondaryDrawId;
        DPDrawPlayActivity.o0O000O0(item, config, config2, params.mScene, params.mListener, params.mAdListener);
        PositionEventReporter.reportShowEvent(StringDecoder.decode(new byte[]{}, 15),
                params.mComponentPosition, params.mScene, item, null);
        controller.reportExposure(params.mScene);
    }
}
