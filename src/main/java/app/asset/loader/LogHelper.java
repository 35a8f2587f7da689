/*
 * Thin wrappers over android.util.Log that differ only in level. d, log, logDebug, logDebugMessage
 * and logTagged write at debug level; i, logInfo, logMessage, logLine and likeText write at info
 * level. logVerbose, logWarn and logError write at the level their names give. Each message goes
 * through String.valueOf, so a null message is logged as the text "null" instead of throwing. The
 * two append methods hand their builder and value to HiddenString.build, passing this class's name
 * as the first argument.
 */
package app.asset.loader;

import android.util.Log;

import hiddenstring.HiddenString;

/**
 * Log entry points shared by the ad, feed and widget code: each writes one line to logcat at its
 * level under the tag given.
 */
public final class LogHelper {

    private LogHelper() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logDebugMessage(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logTagged(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logMessage(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logLine(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void likeText(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logVerbose(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void logWarn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logError(String tag, String message, Throwable error) {
        // Log appends the throwable's stack trace after the message.
        Log.e(tag, String.valueOf(message), error);
    }

    public static void logDebugError(String tag, String message, Throwable error) {
        // Logs the stack trace like the logError overload above, but at debug level.
        Log.d(tag, String.valueOf(message), error);
    }

    /** Hidden text: appends its marker and the value to the builder (see stubs/hiddenstring). */
    public static String appendDecoded(byte[] bytes, int index, StringBuilder builder, Object value) {
        return HiddenString.build("LogHelper", index, builder, value);
    }

    public static String appendDecodedAndLog(byte[] bytes, int index, StringBuilder builder, Object value,
            String tag) {
        return HiddenString.build("LogHelper", index, builder, value, tag);
    }
}
