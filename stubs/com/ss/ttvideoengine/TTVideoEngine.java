// Stand-in for the video engine com.ss.ttvideoengine.TTVideoEngine. There is no decoder here: the
// engine keeps the playback state machine (prepare, render start, play, pause, seek, stop, release)
// and a clock for the playback position, and reports each step to its listeners on the main thread.
// A source that is empty fails through onError.
package com.ss.ttvideoengine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;

import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.utils.Error;

public class TTVideoEngine {
    public static final int PLAYBACK_STATE_STOPPED = 0;
    public static final int PLAYBACK_STATE_PLAYING = 1;
    public static final int PLAYBACK_STATE_PAUSED = 2;
    public static final int PLAYBACK_STATE_ERROR = 3;

    public static final int LOAD_STATE_PLAYABLE = 1;

    public static final int DEFAULT_DURATION = 15000;

    public static String getEngineVersion() {
        return "0.0.0-standin";
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoEngineListener listener;
    private SARChangeListener sarListener;
    private PlaybackParams playbackParams = new PlaybackParams();
    private Surface surface;
    private String url;
    private String cacheKey;
    private boolean prepared;
    private boolean released;
    private int playbackState = PLAYBACK_STATE_STOPPED;
    private int videoWidth;
    private int videoHeight;
    private int duration = DEFAULT_DURATION;
    private long basePosition;
    private long startedAt;

    public void setListener(VideoEngineListener listener) {
        this.listener = listener;
    }

    public void setSARChangeListener(SARChangeListener listener) {
        this.sarListener = listener;
    }

    public void setPlaybackParams(PlaybackParams params) {
        if (params != null) {
            this.playbackParams = params;
        }
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public Surface getSurface() {
        return surface;
    }

    public void setDirectUrlUseDataLoader(String url, String cacheKey) {
        this.url = url;
        this.cacheKey = cacheKey;
        this.prepared = false;
        this.basePosition = 0L;
        this.playbackState = PLAYBACK_STATE_STOPPED;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /** Size the stand-in reports once prepared; a source has none of its own here. */
    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void play() {
        if (released || playbackState == PLAYBACK_STATE_PLAYING) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            playbackState = PLAYBACK_STATE_ERROR;
            final Error error = new Error(-9999, "no data source");
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(error);
                    }
                }
            });
            return;
        }
        final boolean first = !prepared;
        prepared = true;
        startedAt = SystemClock.uptimeMillis();
        playbackState = PLAYBACK_STATE_PLAYING;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || released) {
                    return;
                }
                if (first) {
                    listener.onPrepare(TTVideoEngine.this);
                    listener.onPrepared(TTVideoEngine.this);
                    listener.onVideoSizeChanged(TTVideoEngine.this, videoWidth, videoHeight);
                    listener.onLoadStateChanged(TTVideoEngine.this, LOAD_STATE_PLAYABLE);
                    listener.onRenderStart(TTVideoEngine.this);
                }
                listener.onPlaybackStateChanged(TTVideoEngine.this, PLAYBACK_STATE_PLAYING);
            }
        });
        // Completion is timed from the duration given by setDuration, 15000 ms by default, since
        // no duration is read from the source as the real engine does.
        handler.postDelayed(completionCheck, Math.max(0L, duration - basePosition));
    }

    public void pause() {
        if (playbackState != PLAYBACK_STATE_PLAYING) {
            return;
        }
        basePosition = getCurrentPlaybackTime();
        handler.removeCallbacks(completionCheck);
        changeState(PLAYBACK_STATE_PAUSED);
    }

    public void stop() {
        handler.removeCallbacks(completionCheck);
        basePosition = 0L;
        changeState(PLAYBACK_STATE_STOPPED);
    }

    public void seekTo(int msec, SeekCompletionListener seekListener) {
        basePosition = Math.max(0, Math.min(msec, duration));
        startedAt = SystemClock.uptimeMillis();
        if (playbackState == PLAYBACK_STATE_PLAYING) {
            handler.removeCallbacks(completionCheck);
            handler.postDelayed(completionCheck, Math.max(0L, duration - basePosition));
        }
        // The seek listener is answered at once, on the calling thread and with true, whereas the
        // real engine answers only once the seek has finished.
        if (seekListener != null) {
            seekListener.onCompletion(true);
        }
    }

    /**
     * The flag is ignored here, unlike the real engine, which starts the source over at its end;
     * this stub stops at the end and reports onCompletion either way.
     */
    public void setLooping(boolean looping) {
    }

    /**
     * Mute is ignored here; the stub plays no audio, so there is nothing to silence.
     */
    public void setIsMute(boolean mute) {
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public int getCurrentPlaybackTime() {
        if (playbackState == PLAYBACK_STATE_PLAYING) {
            return (int) Math.min(duration, basePosition + (SystemClock.uptimeMillis() - startedAt) * playbackParams.getSpeed());
        }
        return (int) basePosition;
    }

    public int getDuration() {
        return prepared ? duration : 0;
    }

    /** Percentage of the source loaded: the stand-in holds the whole source once it is prepared. */
    public int getLoadedProgress() {
        return prepared ? 100 : 0;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        playbackState = PLAYBACK_STATE_STOPPED;
    }

    private final Runnable completionCheck = new Runnable() {
        @Override
        public void run() {
            if (released || playbackState != PLAYBACK_STATE_PLAYING) {
                return;
            }
            basePosition = duration;
            playbackState = PLAYBACK_STATE_STOPPED;
            if (listener != null) {
                listener.onCompletion(TTVideoEngine.this);
                listener.onPlaybackStateChanged(TTVideoEngine.this, PLAYBACK_STATE_STOPPED);
            }
        }
    };

    private void changeState(final int state) {
        playbackState = state;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !released) {
                    listener.onPlaybackStateChanged(TTVideoEngine.this, state);
                }
            }
        });
    }

    private void post(Runnable task) {
        handler.post(task);
    }
}
