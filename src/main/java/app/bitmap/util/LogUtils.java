/*
 * Wraps android.util.Log behind one static enabled switch, which starts false, so nothing is
 * logged until it is set. Every tag passes through buildTag, which puts in a default for an empty
 * tag and adds a fixed prefix. The short helpers use fixed tags and pass null throwables.
 */
package app.bitmap.util;

import android.text.TextUtils;
import android.util.Log;

import com.vg.nativecodec.NativeStringDecoder;

import app.common.strings.codec.impl.StringDecoder;

public final class LogUtils {

    public static boolean enabled;

    public static void logDebug(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.d(buildTag(tag), msg, tr);
        }
    }

    public static void logError(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.e(buildTag(tag), msg, tr);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (enabled) {
            Log.i(buildTag(tag), msg, null);
        }
    }

    public static String buildTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            // A null or empty tag gets a decoded default before the prefix is added.
            tag = StringDecoder.decodeString(new byte[]{}, 32);
        }
        return StringDecoder.decodeString(new byte[]{}, 229) + tag;
    }

    public static void logDebugMessage(String tag, String msg) {
        LogUtils.logDebug(tag, msg, null);
    }

    public static void logErrorDefault(String msg) {
        LogUtils.logError(NativeStringDecoder.decodeString(new byte[]{}, 217), msg, null);
    }

    public static void logDebugDefault(String msg) {
        LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 92), msg, null);
    }
}
