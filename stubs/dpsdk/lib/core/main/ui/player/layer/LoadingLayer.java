// Stand-in for the content SDK's loading layer of a player view (relocated as
// dpsdk.lib.core.main.ui.player.layer.LoadingLayer): a spinner over the video until it plays.
package dpsdk.lib.core.main.ui.player.layer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import app.video.controls.layer.DataBinderMapperExtra;
import news.detail.message.Action;

public class LoadingLayer extends DataBinderMapperExtra {

    public LoadingLayer(@NonNull Context context) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onError(int what, String info, Throwable extra) {
        setVisibility(GONE);
    }

    @Override
    public void onStarted() {
        setVisibility(GONE);
    }

    @Override
    public void onInfo(int what, int extra) {
        // -41: playing
        if (what == -41) {
            setVisibility(GONE);
        }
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
        setVisibility(GONE);
    }

    @Override
    public void onAction(Action action) {
    }
}
