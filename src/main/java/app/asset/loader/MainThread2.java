/*
 * Both runDelayed and runOnMainThread post runnables to one shared Handler from
 * MessageDispatcher.getInstance(), so they run on that handler's looper thread.
 */
package app.asset.loader;

import android.os.Handler;

import app.messaging.MessageDispatcher;

public class MainThread2 {
    public static void runDelayed(Runnable r, long delay) {
        HandlerHolder.getHandler().postDelayed(r, delay);
    }

    public static Handler getHandler() {
        return HandlerHolder.getHandler();
    }

    public static void runOnMainThread(Runnable r) {
        HandlerHolder.getHandler().post(r);
    }

    public static class HandlerHolder {

        /**
         * Fetched once, when HandlerHolder first initializes.
         */
        private static final Handler handler = MessageDispatcher.getInstance();

        private HandlerHolder() {
        }

        public static Handler getHandler() {
            return handler;
        }

    }
}
