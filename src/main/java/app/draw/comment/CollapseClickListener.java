/*
 * Restores ad video playback on tap by clearing the music overlay and resetting the presenter,
 * then showing and binding the stored ad data.
 */
package app.draw.comment;

import android.view.View;

import app.ad.loader.AdData;

public class CollapseClickListener implements View.OnClickListener {
    public final VideoPresenter panel;
    public final AdData data;
    public final int position;

    public CollapseClickListener(VideoPresenter panel, AdData data, int position) {
        this.panel = panel;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        panel.musicShown = false;
        // 8 is View.GONE, which hides the overlay without keeping its space.
        panel.overLayout.setVisibility(8);
        panel.hideLayouts();
        panel.resetFlags();
        panel.showAdViews(data);
        // Binds only after showAdViews has made the ad views visible.
        panel.bindVideoAd(true, data, position);
    }
}
