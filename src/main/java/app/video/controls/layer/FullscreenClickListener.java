/*
 * Toggles full screen on the bottom control layer's screen helper and swaps the button icon to
 * match. It then posts message 111, carrying an Action with code 31 or 32, to the player's message
 * handler. Without a bound message handler, only the screen state and the icon change.
 */
package app.video.controls.layer;

import android.os.Handler;
import android.view.View;

import com.bytedance.sdk.dp.R;

import news.detail.message.Action;
import news.detail.message.DetailMessageHandler;

/**
 * The control bar's full-screen button: enters full screen, or leaves it, and tells the player's bus
 * (action 31 entered, 32 left).
 */
public class FullscreenClickListener implements View.OnClickListener {
    public final BottomControlLayer layer;

    public FullscreenClickListener(BottomControlLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onClick(View v) {
        boolean full = !layer.screenHelper.fullScreen;
        layer.screenHelper.setFullScreen(full);
        layer.fullscreenButton.setImageResource(full ? R.drawable.ttdp_video_fullscreen_no : R.drawable.ttdp_video_fullscreen);
        DetailMessageHandler bus = layer.messageHandler;
        if (bus != null) {
            Action action = Action.obtain(full ? 31 : 32);
            Handler handler = bus.handler;
            handler.sendMessage(handler.obtainMessage(111, action));
        }
    }
}
