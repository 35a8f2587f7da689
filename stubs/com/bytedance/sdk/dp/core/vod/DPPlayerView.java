// Stand-in for the content SDK's video view com.bytedance.sdk.dp.core.vod.DPPlayerView: a frame that plays
// one video address with the project's vod.player.engine.VodPlayer (on the video-engine stand-in
// TTVideoEngine) through the project's render view app.video.view.VideoTextureView. As with the SDK, a
// start waits until the render view has its surface. It tells its listener when playback starts, pauses,
// resumes, completes or fails. There is no picture: the engine has no decoder.
package com.bytedance.sdk.dp.core.vod;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.util.HashMap;

import app.feed.host.DetailHostBase;
import app.feed.model.ResourceItem;
import app.feed.model.TrackInfo;
import app.feed.model.VideoDetail;
import app.player.callback.PlayerEventListener;
import app.video.view.VideoTextureView;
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

    public final AbstractPlayer.PlayerListener playerListener = new AbstractPlayer.PlayerListener() {
        @Override
        public void onPrepared() {
        }

        @Override
        public void onRenderStart() {
        }

        @Override
        public void onCompletion() {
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
            if (listener != null) {
                listener.onPlayError(code, message);
            }
        }

        @Override
        public void onInfo(int what, int extra) {
            // VodPlayer reports the engine's playback states as -41 playing and -42 paused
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
        }

        @Override
        public void onProgress(long position) {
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

    public void release() {
        player.release();
        newPlayer();
        started = false;
    }
}
