/*
 * Seek bar listener for BottomControlLayer that ends the seeking state, re-arms the 5000 ms
 * auto-hide and, once the player is prepared, seeks to the bar's position.
 */
package app.video.controls.layer;

import com.bytedance.sdk.dp.core.view.DPSeekBar;
import com.bytedance.sdk.dp.core.vod.DPPlayerView;

public class ProgressSeekListener implements DPSeekBar.ooOoOOO{
    public final BottomControlLayer layer;
    public ProgressSeekListener(BottomControlLayer layer){
        this.layer = layer;
    }
    @Override
    public void ooOOOoOo(DPSeekBar seekBar) {
        layer.seeking = false;
        // Auto-hide the controls again after 5 seconds
        layer.handler.sendEmptyMessageDelayed(100, 5000);
        if (layer.prepared) {
            // Turns 0 to 100 progress back into a position: progress 50 of duration 90000 gives 50
            // * 90000 / 100 = 45000.
            long position = seekBar.getProgress() * layer.player.getDuration() / 100;
            ((DPPlayerView) layer.player).ooOoOOO(position);
        }
    }
}
