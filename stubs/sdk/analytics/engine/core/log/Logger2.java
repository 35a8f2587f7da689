// Stand-in for the tracker SDK's (SolarEngine) logger, which the project does not hold. The SDK's
// classes name it under many packages and names; all point here. Errors go to the Android log, and
// the flags say whether the SDK was started in debug mode.
package sdk.analytics.engine.core.log;

import android.util.Log;

public class Logger2 {

    private static final String TAG = "SolarEngineSDK";

    public final boolean debugEnabled;
    public final boolean logEnabled;
    public final boolean enabled;

    public Logger2(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
        this.logEnabled = debugEnabled;
        this.enabled = debugEnabled;
    }

    public void logError(Throwable e) {
        Log.e(TAG, "error", e);
    }

    public void logError(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }

    public void error(String tag, String message, Throwable e) {
        logError(tag, message, e);
    }

    public void logException(Throwable e) {
        logError(e);
    }

    public void logThrowable(Throwable e) {
        logError(e);
    }

    public void report(Throwable e) {
        logError(e);
    }

    public void reportException(Throwable e) {
        logError(e);
    }

    public void reportThrowable(Throwable e) {
        logError(e);
    }

    public void reportError(Throwable e) {
        logError(e);
    }

    public void logWarning(Throwable e) {
        Log.w(TAG, "warning", e);
    }
}
