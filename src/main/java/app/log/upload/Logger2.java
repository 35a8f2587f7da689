/*
 * Routes log messages to an installed callback sink, falling back to Logcat only when debugEnabled
 * is set; otherwise messages are dropped.
 */
package app.log.upload;

import android.util.Log;

import com.vg.nativecodec.NativeStringDecoder;

public class Logger2 {
    /**
     * charAt(0) of "6020290" is '6', which is at least '4', so this always evaluates to 16019889.
     */
    public static final int LOG_TAG = String.valueOf(6020290).charAt(0) >= '4' ? 16019889 : 6020290;

    public static boolean debugEnabled;

    public static app.log.callback.Logger2 sink;

    public static void log(String message, Throwable throwable) {
        // Reads the static field once, so a concurrent reset to null between the check and the
        // call cannot cause a null dereference.
        app.log.callback.Logger2 logger2 = sink;
        if (logger2 != null) {
            logger2.log(message, throwable);
        } else if (debugEnabled) {
            Log.d(NativeStringDecoder.decode(new byte[]{}, 205), message, throwable);
        }
    }
}
