package app.media.core.video.player.view;

import android.view.View;

import com.bytedance.sdk.dp.core.vod.DPPlayerView;

import news.detail.message.Action;
import news.detail.message.DetailMessageHandler;

/**
 * A layer over the video of a player view (controls, gestures, title, loading, error): told of each
 * playback step and of each action sent on the player's message bus.
 */
public interface VideoLayer {

    View getView();

    /** Called when the layer is added to the player view, before it is shown. */
    void bindPlayer(DPPlayerView player, DetailMessageHandler messageHandler);

    void onError(int what, String info, Throwable extra);

    void onStarted();

    void onInfo(int what, int extra);

    void onProgress(long position);

    void onVideoSizeChanged(int width, int height);

    void onPrepared();

    void onCompletion();

    void onAction(Action action);
}
