/*
 * Base for players: messages sent to the shared main-looper handler are passed to the subclass's
 * handleMessage, and playerListener, set through setPlayerListener, receives the playback events.
 */
package vod.player.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Map;

import app.player.PlayerController;

/**
 * Base of the players: a main-thread handler that calls handleMessage, and the listener told of
 * each playback step.
 */
public abstract class AbstractPlayer implements PlayerController {

    public interface PlayerListener {
        void onPrepared();

        void onRenderStart();

        void onCompletion();

        void onError(int code, String message, Throwable error);

        void onInfo(int what, int extra);

        void onVideoSizeChanged(int width, int height);

        void onProgress(long position);
    }

    /**
     * Null until setPlayerListener runs.
     */
    public PlayerListener playerListener;

    /**
     * Built on the main looper, so handleMessage runs on the main thread whatever thread sent the
     * message.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            AbstractPlayer.this.handleMessage(msg);
        }
    };

    public void setPlayerListener(PlayerListener listener) {
        this.playerListener = listener;
    }

    public abstract void handleMessage(Message message);

    public abstract void setDataSource(String url, Map<String, String> headers);
}
