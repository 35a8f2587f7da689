/*
 * Receives loaded ads for a draw item holder and keeps the first as the holder's current ad. A
 * touch listener on that ad works with the player. A click sets autoPlay2 and may call one player
 * method, and a touch end clears autoPlay2 and may call another unless the holder is paused. Load
 * errors are ignored.
 */
package app.draw.comment;

import android.view.View;

import com.bytedance.sdk.dp.core.vod.DPPlayerView;

import java.util.List;

import app.ad.loader.AdData;
import app.ad.loader.AdLoadTask;
import app.config.remote2.SettingsManager;

public class VideoListListener implements AdLoadTask.LoadCallback {
    public final DrawItemViewHolder owner;
    public VideoListListener(DrawItemViewHolder holder) {
        owner = holder;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onAdsLoaded(List<AdData> list) {
        // An empty list leaves the current ad untouched and reports nothing.
        if (!list.isEmpty()) {
            AdData old = owner.commentDialog;
            // The previous ad has render called before it is replaced by the first loaded ad, and
            // any further ads in the list are dropped.
            if (old != null) {
                old.render();
            }
            owner.commentDialog = list.get(0);
            AdData ad = owner.commentDialog;
            if (ad != null) {
                ad.setTouchListener(new AdData.AdTouchListener() {
                    @Override
                    public void onShowView(View v, AdData data) {
                    }
                    @Override
                    public void onClickAd(AdData data) {
                        owner.autoPlay2 = true;
                        DPPlayerView player = owner.playerView;
                        // Each player call depends on O0OO00, which the click and touch end
                        // handlers check in opposite ways.
                        if (player != null && player.O0OO00()) {
                            owner.playerView.oOOoOo();
                        }
                    }
                    @Override
                    public void onClickView(View v, AdData data) {
                    }
                    @Override
                    public void onTouchEnd() {
                        owner.autoPlay2 = false;
                        if (!owner.isPaused) {
                            DPPlayerView player = owner.playerView;
                            if (player != null && !player.O0OO00()) {
                                owner.playerView.oO0O0ooo();
                            }
                        }
                    }
                    @Override
                    public void onTouchMove(AdData data, float x, float y) {
                    }
                    @Override
                    public void onTouchAction(AdData data, String name, int code) {
                    }
                });
            }
            // The show report is sent only when the remote settings mode is zero.
            if (SettingsManager.getInstance().data.mode == 0) {
                owner.reportAdShow();
            }
        }
    }

}
