/*
 * Click handler for an InnerPushView that opens the view's pushed item through
 * DPDrawPlayActivity.OooO0oo, using the configured draw ids and the view's push params. It then
 * reports a position event, reports an exposure when an ad holder exists, and hides the view.
 */
package draw.push.widget;

import android.view.View;

import dp.core.internal.impl.base.settings.ConfigHolder;
import app.feed.model.FeedItem;
import app.position.event.PositionEventReporter;
import com.bytedance.sdk.dp.DPComponentPosition;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.vg.nativecodec.NativeStringDecoder;

public class PushCloseClickListener implements View.OnClickListener {

    public final InnerPushView widget;

    public PushCloseClickListener(final InnerPushView widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View view) {
        FeedItem _data = widget.pushData;
        DPDrawPlayActivity.OooO0oo(_data, ConfigHolder.getInstance().config.primaryDrawId, ConfigHolder.getInstance().config.secondaryDrawId, widget.pushParams.mScene, widget.pushParams.mListener, widget.pushParams.mAdListener);

        String _event = NativeStringDecoder.decodeString(new byte[]{}, 101);
        DPComponentPosition _pos = widget.pushParams.mComponentPosition;
        String _scene = widget.pushParams.mScene;
        FeedItem _obj = widget.pushData;
        PositionEventReporter.reportShowEvent(_event, _pos, _scene, _obj, null);

        // The exposure is skipped when the widget has no adHolder, but the view is hidden either
        // way.
        if (widget.adHolder != null) {
            widget.adHolder.reportExposure(widget.pushParams.mScene);
        }

        widget.clearAnimation();
        widget.setVisibility(View.GONE);
    }
}
