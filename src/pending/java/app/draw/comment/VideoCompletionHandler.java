/*
 * Reacts to ad clicks on its DrawVideoAdHolder2 owner: counts the click, refreshes and syncs
 * state, handles the click with the current ad data, then replays from a reset state when the ad
 * is no longer valid.
 */
package app.draw.comment;

import app.ad.loader.AdData;

public class VideoCompletionHandler implements AdData.AdInteractionCallback {
    public final DrawVideoAdHolder2 owner;

    public VideoCompletionHandler(DrawVideoAdHolder2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClick() {
        DrawVideoAdHolder2 holder = this.owner;
        holder.clickCount++;
        holder.refreshState();
        this.owner.syncAdState();
        DrawVideoAdHolder2 current = this.owner;
        AdData adData = current.adData;
        if (adData != null) {
            current.handleAdClick(adData);
        }
        // Reads adData again after handleAdClick, so the check sees whatever value the field holds
        // at this point.
        if (!this.owner.isAdValid(this.owner.adData)) {
            this.owner.completed = false;
            this.owner.paused = false;
            DrawVideoAdHolder2.replay(this.owner);
        }
    }
}
