/*
 * Passes click and show callbacks from a loaded ad on to the presenter's listener. Each callback
 * first logs the presenter's ad info through the event tracker. Then, if the presenter supplies a
 * listener, it calls that listener with parameters the presenter builds.
 */
package app.draw.comment;

import android.view.View;

import com.bytedance.sdk.dp.IDPAdListener;

import app.ad.loader.AdData;
import app.ad.loader.EventTracker;

public class AdInteractionAdapter implements AdData.AdClickListener {

    public final VideoPresenter adHolder;

    public AdInteractionAdapter(VideoPresenter h) {
        this.adHolder = h;
    }

    @Override
    public void onClickView(View v, AdData data) {
        EventTracker.getInstance().logAction(adHolder.adInfo);

        IDPAdListener l = adHolder.getAdListener();
        if (l != null) {
            l.onDPAdClicked(adHolder.buildAdParams());
        }
    }

    @Override
    public void onClickAd(AdData data) {
        EventTracker.getInstance().logError(adHolder.adInfo);
        IDPAdListener l = adHolder.getAdListener();
        if (l != null) {
            l.onDPAdShow(adHolder.buildAdParams());
        }
    }

    @Override
    public void onShowView(View v, AdData data) {
        EventTracker.getInstance().logAction(adHolder.adInfo);
        IDPAdListener l = adHolder.getAdListener();
        if (l != null) {
            l.onDPAdClicked(adHolder.buildAdParams());
        }
    }
}
