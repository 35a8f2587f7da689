// Stand-in for the content SDK's player view com.bytedance.sdk.dp.core.vod.DPPlayerView: a frame that
// plays its address with the project's vod.player.engine.VodPlayer on the project's render view
// app.video.view.VideoTextureView, and holds the video layers (app.media.core.video.player.view.VideoLayer)
// over the video. Each playback step goes to every layer; the actions the layers send on the player's
// bus (news.detail.message.DetailMessageHandler) go to the page's layer listener and to every layer.
// It waits in src/pending/java (not stubs/, which always builds) until DetailMessageHandler (with
// app.feed.ad.loader.NewsDetailVideoFragment) and VideoTextureView (with app.draw.comment.DrawFragment)
// build; then it moves to stubs/.
package com.bytedance.sdk.dp.core.vod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.feed.host.DetailHostBase;
import app.media.core.video.player.view.VideoLayer;
import app.player.callback.PlayerEventListener;
import app.video.view.VideoTextureView;
import news.detail.message.Action;
import news.detail.message.DetailMessageHandler;
import vod.player.engine.AbstractPlayer;
import vod.player.engine.VodPlayer;

public class DPPlayerView extends FrameLayout {
    /** The page's layer listener. */
    public DetailHostBase oo0Oo0oO_4;
    /** Hands each bus action to the layers. */
    public PlayerEventListener oO000oO;
    public final DetailMessageHandler messageHandler = new DetailMessageHandler();
    public final VodPlayer player;
    public final VideoTextureView renderView;
    public final List<VideoLayer> layers = new ArrayList<>();
    public boolean looping;

    public DPPlayerView(Context context) {
        this(context, null);
    }

    public DPPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new VodPlayer(context);
        renderView = new VideoTextureView(context);
        renderView.setPlayer(player);
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        messageHandler.listener = new DPPlayerView$ooOOOoOo(this);
        oO000oO = new PlayerEventListener() {
            @Override
            public void onPlayerEvent(Action action) {
                for (VideoLayer layer : new ArrayList<>(layers)) {
                    layer.onAction(action);
                }
            }
        };
        player.setPlayerListener(new AbstractPlayer.PlayerListener() {
            @Override
            public void onPrepared() {
                for (VideoLayer layer : new ArrayList<>(layers)) {
                    layer.onPrepared();
                }
            }

            @Override
            public void onRenderStart() {
                for (VideoLayer layer : new ArrayList<>(layers)) {
                    layer.onStarted();
                }
            }

            @Override
            public void onCompletion() {
                if (looping) {
                    player.seekTo(0L);
                    player.start();
                    return;
                }
                for (VideoLayer layer : new ArrayList<>(layers)) {
                    layer.onCompletion();
                }
            }

            @Override
            public void onError(int code, String message, Throwable error) {
                for (VideoLayer layer : new ArrayList<>(layers)) {
                    layer.onError(code, message, error);
                }
            }

            @Override
            public void onInfo(int what, int extra) {
                for (VideoLayer layer : new ArrayList<>(layers)) {
                    layer.onInfo(what, extra);
                }
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                renderView.setVideoSize(width, height);
                for (VideoLayer layer : new ArrayList<>(layers)) {
                    layer.onVideoSizeChanged(width, height);
                }
            }

            @Override
            public void onProgress(long position) {
                for (VideoLayer layer : new ArrayList<>(layers)) {
                    layer.onProgress(position);
                }
            }
        });
    }

    /** Adds a layer over the video and the layers added before it. */
    public void o00Oo0oo(VideoLayer layer) {
        if (layer == null) {
            return;
        }
        layer.bindPlayer(this, messageHandler);
        layers.add(layer);
        addView(layer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayerListener(DetailHostBase listener) {
        this.oo0Oo0oO_4 = listener;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setUrl(String url) {
        player.setDataSource(url, new HashMap<String, String>());
    }

    /** Plays, once the render view has its surface. */
    public void oO0O0ooo() {
        player.start();
    }

    /** Pauses. */
    public void oOOoOo() {
        player.pause();
    }

    /** Whether the video is playing. */
    public boolean O0OO00() {
        return player.getPlayState() == 1;
    }

    /** Seeks to the position in ms. */
    public void ooOoOOO(long position) {
        player.seekTo(position);
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public int getBufferedPercentage() {
        return player.videoEngine != null ? player.videoEngine.getLoadedProgress() : 0;
    }
}
