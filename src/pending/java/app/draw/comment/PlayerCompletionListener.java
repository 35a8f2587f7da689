package app.draw.comment;

import app.ad.loader.AdData;

public class PlayerCompletionListener implements AdData.AdInteractionCallback {
    public PlayerCompletionListener(DrawVideoAdHolder holder) {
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
        if (!owner.isVideoAdValid(owner.adData)) {
            owner.playInterrupted = false;
            owner.pausedByUser = false;
            DrawVideoAdHolder.notifyPlayStart(owner);
        }
    }
    public final DrawVideoAdHolder owner;
}
