/*
 * Handles taps on a BubbleView. It copies the view's scene and listeners, plus two draw ids from
 * the shared config, into static fields of DPDrawPlayActivity, starts that activity, then reports
 * a position event and an exposure through the view's tracker.
 */
package dp.bubble.card;

import android.content.Intent;
import android.view.View;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPBubbleListener;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;

import app.feed.core.AppContextHolder;
import app.position.event.PositionEventReporter;
import dp.core.internal.impl.base.settings.ConfigHolder;
import dp.support.app.launch.AppTStringBuilder;
import dp.support.text.codec.strings.StringDecoder;

public class BubbleClickListener implements View.OnClickListener {
    public final BubbleView bubble;

    public BubbleClickListener(BubbleView bubble) {
        this.bubble = bubble;
    }

    @Override
    public void onClick(View v) {
        String config = ConfigHolder.getInstance().config.primaryDrawId;
        String config2 = ConfigHolder.getInstance().config.secondaryDrawId;
        String scene = this.bubble.params.mScene;
        IDPBubbleListener bubbleListener = this.bubble.params.mListener;
        IDPAdListener adListener = this.bubble.params.mAdListener;
        // The draw activity takes its launch arguments from these static fields
        DPDrawPlayActivity.oOoOO0oO = config;
        DPDrawPlayActivity.o00O0o0 = config2;
        DPDrawPlayActivity.oOo0O00 = scene;
        DPDrawPlayActivity.o0OoO0Oo = 7;
        DPDrawPlayActivity.o0O00 = bubbleListener;
        DPDrawPlayActivity.o00o0O0O = adListener;
        // The statics must be assigned before this launch. The launch uses the application
        // context, which is not an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK.
        AppTStringBuilder.startActivity(AppContextHolder.appContext, DPDrawPlayActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);

        PositionEventReporter.reportShowEvent(StringDecoder.decode(new byte[]{}, 69),
                bubble.params.mComponentPosition, bubble.params.mScene, null, null);
        // This relies on BubbleCard.getView having set controller and params on the view.
        bubble.controller.reportExposure(bubble.params.mScene);
    }
}
