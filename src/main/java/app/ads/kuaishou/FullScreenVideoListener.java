/*
 * Relays Kuaishou full-screen video callbacks to an AdRequest and logs each event. When playback
 * starts, it reports exposure and records the request id as shown in the owner loader's shownAds
 * map. When the page is dismissed, it reads that entry to choose between markOpened and onError,
 * then removes the entry and reports close. A success on dismissal therefore depends on
 * onVideoPlayStart having run first for the same id.
 */
package app.ads.kuaishou;

import ads.adapter.base.AdRequest;
import app.asset.loader.LogHelper;
import com.kuaishou.adapter.KuaishouAdapter;
import com.kwad.sdk.api.KsFullScreenVideoAd;

public class FullScreenVideoListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final FullScreenVideoAdLoader owner;
    public final AdRequest callback;

    public FullScreenVideoListener(FullScreenVideoAdLoader owner, AdRequest callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onAdClicked() {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KSAgent     Full screen video click");
        callback.onClick();
    }

    @Override
    public void onPageDismiss() {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KSAgent     Full screen video closed");
        // Success is only reported when playback actually started for this ad
        if(owner.shownAds.get(callback.getId())){
            callback.markOpened();
        }else{
            callback.onError("", "ad is not show success");
        }
        // Removing the id after the decision means a later dismissal with the same id does not see
        // this flag.
        owner.shownAds.remove(callback.getId());
        callback.onClose();
    }

    @Override
    public void onVideoPlayError(int errorCode, int extra) {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KSAgent     Full screen video play error,errorCode=" + errorCode + ",extra" + extra);
        // Both SDK integers are passed on as strings: the error code first, then the extra value.
        callback.onError("" + errorCode, "" + extra);
    }

    @Override
    public void onVideoPlayStart() {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KSAgent     Full screen video play start");
        callback.onExposed();
        // This entry is what onPageDismiss checks to report success.
        owner.shownAds.put(callback.getId(), true);
    }

    @Override
    public void onVideoPlayEnd() {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KSAgent     Full screen video play end");
    }

    @Override
    public void onSkippedVideo() {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KSAgent     Full screen video ship");
    }
}
