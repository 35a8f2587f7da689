// Stand-in helper for the content SDK's player layers (relocated under dpsdk.lib.core.main.ui.player.layer): the layer
// is its own view, and a player event a layer does not follow passes it by.
package dpsdk.lib.core.main.ui.player.layer;

import android.content.Context;
import android.view.View;

import app.video.controls.layer.BaseVideoLayer;
import news.detail.message.Action;

abstract class PlayerLayer extends BaseVideoLayer {

    PlayerLayer(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onError(int what, String info, Throwable extra) {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onInfo(int what, int extra) {
    }

    @Override
    public void onProgress(long position) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void onAction(Action action) {
    }
}
