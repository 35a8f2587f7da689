/*
 * Handles a tap on a populated banner by passing its host's feed item, the two configured
 * draw-play ids and the host params' scene and listeners to DPDrawPlayActivity.oOoooo, then
 * reporting a position event.
 */
package app.banner.view;

import android.view.View;

import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.vg.nativecodec.NativeStringDecoder;

import app.ads.config.ConfigHolder;
import app.position.event.PositionEventReporter;

public class BannerClickListener implements View.OnClickListener {

    public final BannerView host;

    public BannerClickListener(BannerView bannerView) {
        this.host = bannerView;
    }


    @Override
    public void onClick(View v) {

        DPDrawPlayActivity.oOoooo(
                host.item,
                ConfigHolder.getInstance().config.drawPlayId,
                ConfigHolder.getInstance().config.drawPlayExtraId,
                host.params.mScene,
                host.params.mListener,
                host.params.mAdListener
        );
        PositionEventReporter.reportShowEvent(NativeStringDecoder.decodeString(new byte[]{}, 52),
                host.params.mComponentPosition,
                host.params.mScene,
                host.item,
                null);
        // Runs last, reporting exposure through the tracker bind created and giving the host's
        // listener its onDPClick callback.
        BannerView.notifyClick(host);
    }
}
