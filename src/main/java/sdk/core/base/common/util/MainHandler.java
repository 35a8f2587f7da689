/*
 * Posts work to the main looper through one shared Handler; runnables run on the main thread in
 * post order, delayed ones after at least the given milliseconds.
 */
package sdk.core.base.common.util;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the main thread. */
public final class MainHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
