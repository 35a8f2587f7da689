/*
 * Thin wrappers over android.util.Log at four levels.
 */
package sdk.core.base.common.util;

import android.util.Log;

/** The ad engine's log. */
public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String message) {
        // String.valueOf makes a null message log as the text null.
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }
}
