/*
 * Reacts to ad interaction callbacks for a video presenter, where only clicks act and ad shows are
 * ignored.
 */
package app.draw.comment;

import app.ad.loader.AdData;

public class PlayerCompletionListener implements AdData.AdInteractionCallback {
    public PlayerCompletionListener(VideoPresenter holder) {
        owner = holder;
    }
    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClick() {
        ++owner.sessionIndex;
        owner.hideLayouts();
        owner.resetFlags();
        AdData ad = owner.adData;
        if (ad != null) {
             owner.showAdViews(ad);
        }
        // When the presenter's ad is not a valid video ad, both playback flags are cleared and
        // playback start is announced.
        if (!owner.isVideoAdValid(owner.adData)) {
            owner.playInterrupted = false;
            owner.pausedByUser = false;
            owner.notifyPlayStart();
        }
    }
    public final VideoPresenter owner;
}
