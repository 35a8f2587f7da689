/*
 * Forwards ad click and show events from an ad view to tracking and to the host's IDPAdListener.
 * Each event logs through EventTracker under the host's adMode. The listener is fetched from the
 * host on every event and skipped when null.
 */
package app.draw.comment;

import android.view.View;

import app.ad.loader.AdData;
import app.ad.loader.EventTracker;
import com.bytedance.sdk.dp.IDPAdListener;

public class DrawAdListener implements AdData.AdClickListener {
    public final DrawVideoAdHolder2 host;
    public DrawAdListener(DrawVideoAdHolder2 host){
        this.host = host;
    }

    @Override
    public void onClickView(View view, AdData adData) {
        EventTracker.getInstance().logAction(host.adMode);
        // The detail event is logged only while the ad container exists and is shown on screen; a
        // null or hidden container skips it.
        if (host.adContainer != null && host.adContainer.isShown()){
            EventTracker.getInstance().logDetail(host.adMode, host.detail);
        }
        // The host may have no listener; then the event is only tracked.
        IDPAdListener callback = host.getListener();
        if (callback != null) {
            callback.onDPAdClicked(host.getAdInfo());
        }
    }

    @Override
    public void onClickAd(AdData adData) {
        // A click on the ad itself logs through logError and reports onDPAdShow to the listener,
        // unlike the view callbacks.
        EventTracker.getInstance().logError(host.adMode);
        IDPAdListener callback = host.getListener();
        if (callback != null) {
            callback.onDPAdShow(host.getAdInfo());
        }
    }

    @Override
    public void onShowView(View view, AdData adData) {
        EventTracker.getInstance().logAction(host.adMode);
        if (host.adContainer != null && host.adContainer.isShown()){
            EventTracker.getInstance().logDetail(host.adMode, host.detail);
        }
        IDPAdListener callback = host.getListener();
        if (callback != null) {
            callback.onDPAdClicked(host.getAdInfo());
        }
    }
}
