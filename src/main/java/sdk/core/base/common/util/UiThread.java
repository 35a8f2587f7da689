package sdk.core.base.common.util;

import android.os.Looper;

/** Runs work on the main thread: at once when already there, else posted. */
public final class UiThread {
    private UiThread() {
    }

    public static void run(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MainHandler.post(runnable);
        }
    }
}
