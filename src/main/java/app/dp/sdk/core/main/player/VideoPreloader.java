package app.dp.sdk.core.main.player;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * The draw feed's video preloader: its engine runs on its own thread and is told to hold preloading
 * while the user drags a page (message 11) and to go on once the pager is idle (message 12).
 */
public final class VideoPreloader {

    public static final int MSG_PAUSE = 11;
    public static final int MSG_RESUME = 12;

    /** The preload engine: its handler takes the pause and resume messages with a reason. */
    public static final class Engine implements Handler.Callback {
        public final Handler handler;
        public volatile boolean paused;
        public volatile Object reason;

        public Engine() {
            HandlerThread thread = new HandlerThread("draw-preload");
            thread.start();
            handler = new Handler(thread.getLooper(), this);
        }

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_PAUSE) {
                paused = true;
                reason = msg.obj;
                return true;
            }
            if (msg.what == MSG_RESUME) {
                paused = false;
                reason = msg.obj;
                return true;
            }
            return false;
        }
    }

    public static volatile VideoPreloader instance;

    public final Context context;
    public final Engine engine = new Engine();

    public VideoPreloader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static VideoPreloader getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoPreloader.class) {
                if (instance == null) {
                    instance = new VideoPreloader(context);
                }
            }
        }
        return instance;
    }
}
