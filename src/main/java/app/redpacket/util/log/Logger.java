package app.redpacket.util.log;

import android.util.Log;

/** Debug log of the red-packet pendant. */
public class Logger {

    public static void logDebug(String tag, String message) {
        if (message != null) {
            Log.d(tag, message);
        }
    }
}
