// Stand-in for the content SDK's video view com.bytedance.sdk.dp.core.vod.DPPlayerView: a frame that plays
// one video address on the video-engine stand-in (TTVideoEngine) and tells its listener when playback
// starts, pauses, resumes, completes or fails. There is no picture: the engine has no decoder.
package com.bytedance.sdk.dp.core.vod;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineListener;
import com.ss.ttvideoengine.utils.Error;

import app.feed.model.ResourceItem;
import app.feed.model.TrackInfo;
import app.feed.model.VideoDetail;

public class DPPlayerView extends FrameLayout {

    public interface Listener {
        void onPlayStart();

        void onPlayPause();

        void onPlayResume();

        void onPlayComplete();

        void onPlayError(int code, String message);
    }

    public TTVideoEngine engine;
    public String url;
    public boolean looping;
    public boolean started;
    public Listener listener;

    public DPPlayerView(Context context) {
        this(context, null);
    }

    public DPPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoListener(Listener listener) {
        this.listener = listener;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (engine != null) {
            engine.setLooping(looping);
        }
    }

    public void setUrl(String url) {
        release();
        this.url = url;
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

    public void start() {
        if (engine == null) {
            engine = DPVodManager.newPlayer();
            engine.setLooping(looping);
            engine.setListener(new VideoEngineListener() {
                @Override
                public void onBufferingUpdate(TTVideoEngine e, int percent) {
                }

                @Override
                public void onCompletion(TTVideoEngine e) {
                    if (listener != null) {
                        listener.onPlayComplete();
                    }
                }

                @Override
                public void onError(Error error) {
                    if (listener != null) {
                        listener.onPlayError(error.code, error.description);
                    }
                }

                @Override
                public void onLoadStateChanged(TTVideoEngine e, int loadState) {
                }

                @Override
                public void onPlaybackStateChanged(TTVideoEngine e, int playbackState) {
                    if (listener == null) {
                        return;
                    }
                    if (playbackState == TTVideoEngine.PLAYBACK_STATE_PLAYING) {
                        if (started) {
                            listener.onPlayResume();
                        } else {
                            started = true;
                            listener.onPlayStart();
                        }
                    } else if (playbackState == TTVideoEngine.PLAYBACK_STATE_PAUSED) {
                        listener.onPlayPause();
                    }
                }

                @Override
                public void onPrepare(TTVideoEngine e) {
                }

                @Override
                public void onPrepared(TTVideoEngine e) {
                }

                @Override
                public void onRenderStart(TTVideoEngine e) {
                }

                @Override
                public void onStreamChanged(TTVideoEngine e, int streamType) {
                }

                @Override
                public void onVideoSizeChanged(TTVideoEngine e, int width, int height) {
                }

                @Override
                public void onVideoStatusException(int status) {
                }
            });
            engine.setDirectUrlUseDataLoader(url, url);
        }
        engine.play();
    }

    public void pause() {
        if (engine != null) {
            engine.pause();
        }
    }

    public boolean isPlaying() {
        return engine != null && engine.getPlaybackState() == TTVideoEngine.PLAYBACK_STATE_PLAYING;
    }

    public long getCurrentPosition() {
        return engine == null ? 0L : engine.getCurrentPlaybackTime();
    }

    public void release() {
        if (engine != null) {
            engine.release();
            engine = null;
        }
        started = false;
    }
}
