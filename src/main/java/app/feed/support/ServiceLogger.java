package app.feed.support;

import android.util.Log;

/**
 * Log of the content SDK's service registry: a tag and the message parts, written while debugging.
 */
public final class ServiceLogger {

    private ServiceLogger() {
    }

    public static void log(String tag, String message, String name, String detail, String extra) {
        if (ServiceLogConfig.debug) {
            Log.d(tag, message + name + detail + extra);
        }
    }
}
