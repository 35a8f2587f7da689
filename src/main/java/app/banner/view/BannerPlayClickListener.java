/*
 * Opens the draw-play screen when the banner is clicked, passing the category and source channel
 * from the shared config and the scene and listeners from the banner params. It then notifies the
 * banner view of the click and reports a position event with the component position and scene.
 */
package app.banner.view;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.vg.nativecodec.NativeStringDecoder;

import app.position.event.PositionEventReporter;
import app.ads.config.ConfigHolder;

public class BannerPlayClickListener implements View.OnClickListener {
    public final BannerView owner;

    public BannerPlayClickListener(BannerView bannerView) {
        this.owner = bannerView;
    }

    @Override
    public void onClick(View view) {
        String categoryId = ConfigHolder.getInstance().config.categoryId;
        String sourceChannel = ConfigHolder.getInstance().config.sourceChannel;
        // The params are used without a null check, so the banner must have params set before any
        // click reaches this listener.
        DPWidgetBannerParams params = owner.params;
        DPDrawPlayActivity.oOoooo(null, categoryId, sourceChannel, params.mScene,
                params.mListener, params.mAdListener);
        BannerView.notifyClick(owner);
        PositionEventReporter.reportShowEvent(NativeStringDecoder.decodeString(new byte[]{}, 126),
                owner.params.mComponentPosition,
                owner.params.mScene, null, null);
    }
}
