package draw.push.widget;

import dp.core.internal.impl.base.settings.ConfigHolder;
import app.feed.model.FeedItem;
import app.feed.nativedata.FeedItemNativeData;
import app.position.event.PositionEventReporter;
import app.feed.core.ExposureTracker;
import app.util.text.codec.decode.StringDecoder;
import com.bytedance.sdk.dp.DPComponentPosition;
import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.vg.nativecodec.NativeStringDecoder;

public class PushPlayWidget extends FeedItemNativeData {

    public final DPWidgetInnerPushParams pushParams;
    public final ExposureTracker adWidget;

    public PushPlayWidget(FeedItem data, String scene, DPWidgetInnerPushParams params) {
        super(data, scene);
        this.pushParams = params;
        // Built once in the constructor, so every enterDetail call reports through the same
        // tracker.
        this.adWidget = new ExposureTracker(null, scene, StringDecoder.decodeString(new byte[]{}, 30), null);
    }

    @Override
    public void enterDetail() {
        FeedItem _data = this.item;
        // With no item there is nothing to open, so no event or exposure is reported either.
        if (_data == null) {
            return;
        }

        DPDrawPlayActivity.OooO0oo(_data, ConfigHolder.getInstance().config.primaryDrawId, ConfigHolder.getInstance().config.secondaryDrawId, this.pushParams.mScene, this.pushParams.mListener, this.pushParams.mAdListener);
        String _event = NativeStringDecoder.decodeString(new byte[]{}, 239);
        DPComponentPosition _pos = pushParams.mComponentPosition;
        String _scene = pushParams.mScene;
        FeedItem _obj = this.item;
        PositionEventReporter.reportShowEvent(_event, _pos, _scene, _obj, null);
        // The exposure is reported after the detail page is opened and the position event is sent.
        adWidget.reportExposure(this.pushParams.mScene);
    }
}
