// Stand-in for the tracker SDK's (SolarEngine) console log, which the project does not hold: each
// call writes the tag and message to the Android log at its level.
package sdk.logging.android.output.console;

import android.util.Log;

public final class AppLogger {

    public static final AppLogger INSTANCE = new AppLogger();

    private AppLogger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void infoLegacy(String tag, String message) {
        Log.i(tag, message);
    }

    public static void verboseLegacy(String tag, String message) {
        Log.v(tag, message);
    }

    public static void warnLegacy(String tag, String message) {
        Log.w(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
