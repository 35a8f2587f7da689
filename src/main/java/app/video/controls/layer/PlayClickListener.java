package app.video.controls.layer;

import android.view.View;

import com.bytedance.sdk.dp.core.vod.DPPlayerView;

/**
 * The control bar's play button: pauses a playing video, otherwise plays it; the bar stays 5 s more.
 */
public class PlayClickListener implements View.OnClickListener {
    public final BottomControlLayer layer;

    public PlayClickListener(BottomControlLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onClick(View v) {
        DPPlayerView player = layer.player;
        if (player == null) {
            return;
        }
        if (player.O0OO00()) {
            player.oOOoOo();
        } else {
            player.oO0O0ooo();
        }
        layer.updatePlayButton();
        layer.handler.removeMessages(100);
        layer.handler.sendEmptyMessageDelayed(100, 5000);
    }
}
