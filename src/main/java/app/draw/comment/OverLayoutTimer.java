package app.draw.comment;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * The countdown a native draw ad page starts when its video ends: after the delay it moves the feed on
 * (mode 1) or clicks the page's over layout, which plays the ad again (mode 2). It holds while the page is
 * paused and goes on with the time left.
 */
public class OverLayoutTimer {

    public interface Callback {
        void onScrollNext();

        void onOverlayClick();
    }

    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_PAUSED = 2;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public Callback listener;
    public int state = STATE_IDLE;
    public int mode;
    public long remainingMs;
    public long startedAt;

    public final Runnable finish = new Runnable() {
        @Override
        public void run() {
            state = STATE_IDLE;
            Callback callback = listener;
            if (callback == null) {
                return;
            }
            if (mode == 1) {
                callback.onScrollNext();
            } else if (mode == 2) {
                callback.onOverlayClick();
            }
        }
    };

    public void startCountdown(Callback callback, int mode, long delayMs) {
        cancel();
        this.listener = callback;
        this.mode = mode;
        remainingMs = delayMs;
        run();
    }

    public void pause() {
        if (state != STATE_RUNNING) {
            return;
        }
        handler.removeCallbacks(finish);
        remainingMs = Math.max(0L, remainingMs - (SystemClock.uptimeMillis() - startedAt));
        state = STATE_PAUSED;
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            run();
        }
    }

    public void cancel() {
        handler.removeCallbacks(finish);
        state = STATE_IDLE;
    }

    public void run() {
        state = STATE_RUNNING;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(finish, remainingMs);
    }
}
