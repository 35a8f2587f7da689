// Stand-in for the Pangle plugin framework report formatter (com.bytedance.pangle.log.LogFormatter).
package com.bytedance.pangle.log;

import android.util.Log;

/**
 * Null gives an empty string; durations print unformatted.
 */
public final class LogFormatter {
    public static String format(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static String formatDuration(long millis) {
        return String.valueOf(millis);
    }

    public static String formatThrowable(Throwable t) {
        return t == null ? "" : Log.getStackTraceString(t);
    }
}
