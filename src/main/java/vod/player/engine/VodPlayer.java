/*
 * Wraps a video engine as an AbstractPlayer. The constructor builds the engine, sets normal speed
 * and registers one listener for both engine and aspect-ratio events. That listener turns engine
 * events into playerListener calls, using negative info codes for load and playback states.
 * Control calls pass through to the engine and do nothing when it is null. While playing, a
 * MSG_POST message on the inherited handler repeats every 60 ms and reports the playback time as
 * progress. The suspended flag, set on playback state 3, silences most callbacks until the next
 * render start, error or data source.
 */
package vod.player.engine;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.sdk.dp.core.vod.DPVodManager;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.TTVideoEngine;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.Map;

import app.bitmap.util.HashUtils;
import app.bitmap.util.LogUtils;
import app.player.PendingTaskQueue;
import sdk.support.strings.codec.decoder.StringDecoder;
import sdk.support.text.builder.StringAppender;

public class VodPlayer extends AbstractPlayer {

    /**
     * Created in the constructor; the other methods check it for null before use.
     */
    public TTVideoEngine videoEngine;
    public PlaybackParams playbackParams;
    /**
     * One instance is registered as both the engine listener and the SAR listener, so it must
     * exist before the engine is configured.
     */
    public final AbstractVideoListener engineListener;

    /**
     * Holds playTask when start is called while started is false; release resets it.
     */
    public PendingTaskQueue messageHandler;
    public boolean started = false;
    /**
     * When true, the buffering, completion, load, playback, prepare, stream and size callbacks
     * return early; errors, status exceptions, SAR changes and render start still act.
     */
    public boolean suspended = false;
    /**
     * Sample aspect ratio num/den; -1 means unknown, and only values above zero scale the reported
     * height.
     */
    public float sarRatio = -1.0f;

    /**
     * What-code of the self-repeating 60 ms progress tick sent through the inherited handler.
     */
    private static final int MSG_POST = 1001;

    /**
     * Arms the progress tick before calling play, so position updates begin 60 ms later; errors
     * thrown by play are swallowed.
     */
    public Runnable playTask = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessageDelayed(MSG_POST, 60L);
            if (videoEngine != null) {
                try {
                    videoEngine.play();
                } catch (Throwable ignore) {
                }
            }
        }
    };

    public VodPlayer(Context context) {

        this.engineListener = new AbstractVideoListener() {
            @Override
            public void onBufferingUpdate(TTVideoEngine engine, final int percent) {
                if (suspended) {
                    return;
                }

                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 29), NativeStringDecoder.decodeString(new byte[]{}, 224) + percent, null);
            }

            @Override
            public void onCompletion(TTVideoEngine engine) {
                if (suspended) {
                    return;
                }
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 125), NativeStringDecoder.decodeString(new byte[]{}, 46), null);
                if (playerListener != null) {
                    playerListener.onCompletion();
                }
            }

            @Override
            public void onError(com.ss.ttvideoengine.utils.Error error) {
                LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 43), StringDecoder.decode(new byte[]{}, 128) + error.toString(), null);
                // Errors are forwarded even while suspended, and they clear the flag so later
                // callbacks flow again.
                suspended = false;
                if (playerListener != null) {
                    playerListener.onError(error.code, error.toString(), null);
                }
            }

            @Override
            public void onLoadStateChanged(TTVideoEngine engine, int loadState) {
                if (suspended) {
                    return;
                }
                LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 136), NativeStringDecoder.decodeString(new byte[]{}, 225) + loadState, null);
                if (playerListener != null) {
                    int startIndex = -30;
                    // Maps load state 1, 2 and 3 to info codes -31, -32 and -33; any other state,
                    // such as 0, reports -30.
                    if (loadState == 1) {
                        startIndex = -31;
                    } else if (loadState == 2) {
                        startIndex = -32;
                    } else if (loadState == 3) {
                        startIndex = -33;
                    }
                    playerListener.onInfo(startIndex, 0);
                }
            }

            @Override
            public void onPlaybackStateChanged(TTVideoEngine engine, int playbackState) {
                if (suspended) {
                    return;
                }
                LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 217), StringDecoder.decode(new byte[]{}, 54) + playbackState, null);
                // The info code defaults to -40 for state 0 or unknown states. For example, state
                // 1 reports -41 and starts the progress tick, while state 2 reports -42 and stops
                // it.
                int startIndex = -40;
                if (playbackState == 0) {
                    handler.removeMessages(MSG_POST);
                } else if (playbackState == 1) {
                    startIndex = -41;
                    handler.sendEmptyMessageDelayed(MSG_POST, 60L);
                } else if (playbackState == 2) {
                    startIndex = -42;
                    handler.removeMessages(MSG_POST);
                } else if (playbackState == 3) {
                    // State 3 stops the tick and suspends later callbacks until onRenderStart, an
                    // error or setDataSource clears the flag; -43 is still reported because the
                    // suspended check already passed.
                    suspended = true;
                    handler.removeMessages(MSG_POST);
                    startIndex = -43;
                }
                if (playerListener != null) {
                    playerListener.onInfo(startIndex, 0);
                }
            }

            @Override
            public void onPrepare(TTVideoEngine engine) {
                if (suspended) {
                    return;
                }
                LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 213), StringDecoder.decode(new byte[]{}, 128), null);
            }

            @Override
            public void onPrepared(TTVideoEngine engine) {
                if (suspended) {
                    return;
                }
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 210), NativeStringDecoder.decodeString(new byte[]{}, 118), null);
                if (playerListener != null) {
                    playerListener.onPrepared();
                    // Reports the engine's raw dimensions; SAR correction is applied only in
                    // onVideoSizeChanged.
                    playerListener.onVideoSizeChanged(engine.getVideoWidth(), engine.getVideoHeight());
                }
            }

            @Override
            public void onRenderStart(TTVideoEngine engine) {
                // The first render after a suspension only clears the flag and restarts the
                // progress tick; playerListener.onRenderStart is not called for it.
                if (suspended) {
                    suspended = false;
                    handler.sendEmptyMessageDelayed(MSG_POST, 60L);
                    return;
                }
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 188), NativeStringDecoder.decodeString(new byte[]{}, 218), null);
                handler.sendEmptyMessageDelayed(MSG_POST, 60L);
                if (playerListener != null) {
                    playerListener.onRenderStart();
                }
            }

            @Override
            public void onSARChanged(int num, int den) {
                String sarTag = NativeStringDecoder.decodeString(new byte[]{}, 249);
                StringBuilder builder = new StringBuilder();
                StringAppender.appendTagged(new byte[]{}, 176, builder, num);
                LogUtils.logDebug(sarTag, builder.append(NativeStringDecoder.decodeString(new byte[]{}, 189)).append(den).toString(), null);
                try {
                    // For example, num 4 and den 3 give about 1.333.
                    sarRatio = ((float) num) / den;
                } catch (Throwable ignore) {
                    sarRatio = -1.0f;
                }
            }

            @Override
            public void onStreamChanged(TTVideoEngine engine, int streamType) {
                if (suspended) {
                    return;
                }
                LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 254), NativeStringDecoder.decodeString(new byte[]{}, 200) + streamType, null);
            }

            @Override
            public void onVideoSizeChanged(TTVideoEngine engine, int width, int height) {
                if (suspended) {
                    return;
                }
                String sizeTag = StringDecoder.decode(new byte[]{}, 53);
                StringBuilder builder = new StringBuilder();
                StringAppender.appendTagged(new byte[]{}, 32, builder, width);
                LogUtils.logDebug(sizeTag, builder.append(StringDecoder.decode(new byte[]{}, 200)).append(height).toString(), null);
                // Only a known positive ratio scales the height, and width is kept. For example,
                // height 1080 with ratio 1.333 becomes round(810.0) = 810.
                if (sarRatio > 0.0f) {
                    // Correct the height by the sample aspect ratio
                    height = Math.round(height / sarRatio);
                    String scaledTag = StringDecoder.decode(new byte[]{}, 13);
                    StringBuilder scaledBuilder = new StringBuilder();
                    StringAppender.appendLabeled(new byte[]{}, 80, scaledBuilder, width);
                    LogUtils.logDebug(scaledTag, scaledBuilder.append(StringDecoder.decode(new byte[]{}, 140)).append(height).toString(), null);
                }
                if (playerListener != null) {
                    playerListener.onVideoSizeChanged(width, height);
                }
            }

            @Override
            public void onVideoStatusException(int status) {
                LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 119), NativeStringDecoder.decodeString(new byte[]{}, 40) + status, null);
                // Like onError, this clears the suspension and reports the status as the error
                // code with a fixed message.
                suspended = false;
                if (playerListener != null) {
                    playerListener.onError(status, StringDecoder.decode(new byte[]{}, 254), null);
                }
            }
        };

        if (context != null) {
            context.getApplicationContext();
        }

        this.messageHandler = new PendingTaskQueue();

        // The engine comes from the manager's factory, and playback speed is pinned to 1.0. Both
        // listeners are attached before any data source is set.
        this.videoEngine = DPVodManager.newPlayer();
        playbackParams = new PlaybackParams();
        playbackParams.setSpeed(1.f);
        videoEngine.setPlaybackParams(playbackParams);
        videoEngine.setListener(engineListener);
        videoEngine.setSARChangeListener(engineListener);
    }

    public void start() {
        // While started is false the play task is queued on messageHandler instead of run; once
        // started is true it runs at once on the caller's thread.
        if (started) {
            playTask.run();
        } else {
            messageHandler.add(playTask);
        }
    }

    public void pause() {
        // Stops progress reports before pausing, so no further ticks fire for the paused position.
        handler.removeMessages(MSG_POST);
        if (videoEngine != null) {
            videoEngine.pause();
        }
    }

    public void seekTo(long position) {
        if (videoEngine != null) {
            // The position is narrowed to int for the engine, and EmptySeekListener discards the
            // seek result.
            videoEngine.seekTo((int) position, new EmptySeekListener(this));
        }
    }

    /**
     * Both position getters report 0 when no engine exists; otherwise they pass on the engine's
     * values.
     */
    public long getDuration() {
        return videoEngine != null ? videoEngine.getDuration() : 0L;
    }

    public long getCurrentPosition() {
        return videoEngine != null ? videoEngine.getCurrentPlaybackTime() : 0L;
    }

    @Override
    public void handleMessage(Message message) {
        // Each MSG_POST reports progress and schedules the next one 60 ms later, even without a
        // listener. The tick repeats until removeMessages or release cancels it.
        if (message.what == MSG_POST) {
            if (playerListener != null) {
                playerListener.onProgress(videoEngine != null ? videoEngine.getCurrentPlaybackTime() : 0L);
            }
            handler.sendEmptyMessageDelayed(MSG_POST, 60L);
        }
    }

    @Override
    public int getPlayState() {
        if (videoEngine != null) {
            int playbackState = videoEngine.getPlaybackState();
            // Engine states 1 to 3 pass through unchanged; any other state, or a missing engine,
            // reads as 0.
            switch (playbackState) {
                case 1: return 1;
                case 2: return 2;
                case 3: return 3;
            }
        }
        return 0;
    }

    @Override
    public void setDataSource(String url, Map<String, String> headers) {
        // Clears any suspension left over from a previous stream.
        this.suspended = false;
        if (videoEngine != null) {
            // headers must not be null. When the cache-key header is missing or empty, the key
            // falls back to a hex hash of the URL, so it then depends on the URL alone.
            String cacheKey = headers.get(NativeStringDecoder.decodeString(new byte[]{}, 254));
            if (TextUtils.isEmpty(cacheKey)) {
                cacheKey = HashUtils.hashHex(url);
            }
            videoEngine.setDirectUrlUseDataLoader(url, cacheKey);
        }
    }

    @Override
    public void release() {
        // Resets started, so a later start queues the play task instead of playing.
        started = false;

        if (messageHandler != null) {
            messageHandler.reset();
        }

        // A null token removes every pending callback and message, including the progress tick.
        handler.removeCallbacksAndMessages(null);

        if (videoEngine != null) {
            try {
                // Failures during engine release are swallowed, so release always completes.
                videoEngine.release();
            } catch (Throwable ignore) {
            }
        }
    }
}
