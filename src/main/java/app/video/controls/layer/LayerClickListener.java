/*
 * Click listener that posts Action 5001 in message 111 on the layer's bus handler;
 * BottomControlLayer answers 5001 by clicking its fullscreen button while in fullscreen.
 */
package app.video.controls.layer;

import android.os.Handler;
import android.view.View;

import news.detail.message.Action;
import news.detail.message.DetailMessageHandler;

public class LayerClickListener implements View.OnClickListener{
    public final BaseVideoLayer layer;
    public LayerClickListener(BaseVideoLayer layer){
        this.layer = layer;
    }
    @Override
    public void onClick(View v) {
        DetailMessageHandler bus = layer.messageHandler;
        Action action = Action.obtain(5001);
        Handler handler = bus.handler;
        handler.sendMessage(handler.obtainMessage(111, action));
    }

}
