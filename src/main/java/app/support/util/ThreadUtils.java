package app.support.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Threads of the deep-link router: the main thread and a shared pool for background work. */
public final class ThreadUtils {
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    private static Handler mainHandler;

    private ThreadUtils() {
    }

    /** Posts {@code task} to the main thread. */
    public static void post(Runnable task) {
        synchronized (ThreadUtils.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(task);
    }

    /** Runs {@code task} now when called on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
            return;
        }
        post(task);
    }
}
