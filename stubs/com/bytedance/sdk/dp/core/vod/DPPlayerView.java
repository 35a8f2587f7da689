// Stand-in for the content SDK's video view com.bytedance.sdk.dp.core.vod.DPPlayerView: a frame that plays
// one video address with the project's vod.player.engine.VodPlayer (on the video-engine stand-in
// TTVideoEngine) through the project's render view app.video.view.VideoTextureView. As with the SDK, a
// start waits until the render view has its surface. It tells its listener when playback starts, pauses,
// resumes, completes or fails. There is no picture: the engine has no decoder.
// Layers (app.media.core.video.player.view.VideoLayer: controls, gestures, title, loading, error) are added
// over the video with o00Oo0oo; each is told of every playback step, and of every action sent on the
// player's bus (news.detail.message.DetailMessageHandler, field oO0O0ooo, whose listener is
// DPPlayerView$ooOOOoOo): the bus hands the actions back through oO000oO to every layer. A detail page
// may listen with a dpsdk.lib.core.main.ui.player.PlayerListener as well.
package com.bytedance.sdk.dp.core.vod;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.media.core.video.player.view.VideoLayer;

import app.feed.host.DetailHostBase;
import app.feed.model.ResourceItem;
import app.feed.model.TrackInfo;
import app.feed.model.VideoDetail;
import app.player.callback.PlayerEventListener;
import app.video.view.VideoTextureView;
import dpsdk.lib.core.main.ui.player.PlayerListener;
import news.detail.message.Action;
import news.detail.message.DetailMessageHandler;
import vod.player.engine.AbstractPlayer;
import vod.player.engine.VodPlayer;

public class DPPlayerView extends FrameLayout {

    public interface Listener {
        void onPlayStart();

        void onPlayPause();

        void onPlayResume();

        void onPlayComplete();

        void onPlayError(int code, String message);
    }

    /** The page's layer listener. */
    public DetailHostBase oo0Oo0oO_4;
    /** Told of each action on the player's bus. */
    public PlayerEventListener oO000oO;
    public VodPlayer player;
    public final VideoTextureView renderView;
    public String url;
    public boolean looping;
    public boolean started;
    public Listener listener;
    /** A detail page's listener of every playback step. */
    public PlayerListener videoListener;
    /** The player's bus: layers and the page send their actions here. */
    public final DetailMessageHandler oO0O0ooo = new DetailMessageHandler();
    public final List<VideoLayer> layers = new ArrayList<>();
    /** Time played, in ms, without the current stretch; playingSince is 0 while not playing. */
    public long watchedDuration;
    public long playingSince;

    public final AbstractPlayer.PlayerListener playerListener = new AbstractPlayer.PlayerListener() {
        @Override
        public void onPrepared() {
            for (VideoLayer layer : layers) {
                layer.onPrepared();
            }
            if (videoListener != null) {
                videoListener.onPrepare();
            }
        }

        @Override
        public void onRenderStart() {
            for (VideoLayer layer : layers) {
                layer.onStarted();
            }
            if (videoListener != null) {
                videoListener.onPlayStart();
            }
        }

        @Override
        public void onCompletion() {
            stopWatching();
            for (VideoLayer layer : layers) {
                layer.onCompletion();
            }
            if (videoListener != null) {
                videoListener.onPlayComplete();
            }
            if (looping) {
                player.seekTo(0L);
                player.start();
                return;
            }
            if (listener != null) {
                listener.onPlayComplete();
            }
        }

        @Override
        public void onError(int code, String message, Throwable error) {
            stopWatching();
            for (VideoLayer layer : layers) {
                layer.onError(code, message, error);
            }
            if (videoListener != null) {
                videoListener.onPlayError(code, message, error);
            }
            if (listener != null) {
                listener.onPlayError(code, message);
            }
        }

        @Override
        public void onInfo(int what, int extra) {
            // VodPlayer reports the engine's playback states as -41 playing and -42 paused
            if (what == -41) {
                if (playingSince == 0L) {
                    playingSince = SystemClock.uptimeMillis();
                }
            } else if (what == -42) {
                stopWatching();
            }
            for (VideoLayer layer : layers) {
                layer.onInfo(what, extra);
            }
            if (videoListener != null) {
                videoListener.onPlayInfo(what, extra);
            }
            if (listener == null) {
                return;
            }
            if (what == -41) {
                if (started) {
                    listener.onPlayResume();
                } else {
                    started = true;
                    listener.onPlayStart();
                }
            } else if (what == -42) {
                listener.onPlayPause();
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            renderView.setVideoSize(width, height);
            for (VideoLayer layer : layers) {
                layer.onVideoSizeChanged(width, height);
            }
            if (videoListener != null) {
                videoListener.onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void onProgress(long position) {
            for (VideoLayer layer : layers) {
                layer.onProgress(position);
            }
            if (videoListener != null) {
                videoListener.onProgress(position);
            }
        }
    };

    public DPPlayerView(Context context) {
        this(context, null);
    }

    public DPPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderView = new VideoTextureView(context);
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        newPlayer();
        oO0O0ooo.listener = new DPPlayerView$ooOOOoOo(this);
        oO000oO = new PlayerEventListener() {
            @Override
            public void onPlayerEvent(Action action) {
                for (VideoLayer layer : new ArrayList<>(layers)) {
                    layer.onAction(action);
                }
            }
        };
    }

    /** Adds a layer over the video (and over the layers added before). */
    public void o00Oo0oo(VideoLayer layer) {
        if (layer == null || layers.contains(layer)) {
            return;
        }
        layer.bindPlayer(this, oO0O0ooo);
        layers.add(layer);
        addView(layer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void stopWatching() {
        if (playingSince > 0L) {
            watchedDuration += SystemClock.uptimeMillis() - playingSince;
            playingSince = 0L;
        }
    }

    /** Time played so far, in ms. */
    public long getWatchedDuration() {
        return watchedDuration + (playingSince > 0L ? SystemClock.uptimeMillis() - playingSince : 0L);
    }

    /** A fresh player on the render view; it may start at once when the surface is already there. */
    private void newPlayer() {
        player = new VodPlayer(getContext());
        player.setPlayerListener(playerListener);
        renderView.setPlayer(player);
        if (renderView.surface != null) {
            player.started = true;
            player.videoEngine.setSurface(renderView.surface);
        }
    }

    public void setVideoListener(Listener listener) {
        this.listener = listener;
    }

    public void setVideoListener(PlayerListener listener) {
        this.videoListener = listener;
    }

    public void setLayerListener(DetailHostBase listener) {
        this.oo0Oo0oO_4 = listener;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setUrl(String url) {
        release();
        this.url = url;
        if (!TextUtils.isEmpty(url)) {
            player.setDataSource(url, new HashMap<String, String>());
        }
    }

    public void setUrl(VideoDetail detail) {
        setUrl(detail == null ? null : detail.source);
    }

    public void setUrl(TrackInfo track) {
        String address = null;
        if (track != null && track.items != null) {
            for (ResourceItem item : track.items) {
                if (item != null && !TextUtils.isEmpty(item.url)) {
                    address = item.url;
                    break;
                }
            }
        }
        setUrl(address);
    }

    /** Plays, once the render view has its surface. */
    public void start() {
        player.start();
    }

    public void oO0O0ooo() {
        start();
    }

    public void pause() {
        player.pause();
    }

    public void oOOoOo() {
        pause();
    }

    /** Pauses (the ad pages' name for it). */
    public void oo0Oo0oO() {
        pause();
    }

    /** Sets the address to play; the key names its cache entry. */
    public void o0O0OoOo(String url, String cacheKey) {
        setUrl(url);
    }

    /** Stops and releases the video, as the page is bound anew. */
    public void ooOOOoOo() {
        release();
    }

    public boolean isPlaying() {
        return player.getPlayState() == 1;
    }

    public boolean O0OO00() {
        return isPlaying();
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

    /** Stops and releases the video (a fresh player waits for the next address). */
    public void oOOOOoo() {
        release();
    }

    /** Starts counting the time played anew. */
    public void o0ooO0o() {
        watchedDuration = 0L;
        playingSince = 0L;
    }

    public void release() {
        stopWatching();
        player.release();
        newPlayer();
        started = false;
    }
}
