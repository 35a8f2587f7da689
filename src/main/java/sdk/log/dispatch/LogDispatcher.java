package sdk.log.dispatch;

import android.util.Log;

/**
 * Hands log lines of the HTTP log sinks to the system log at the level given.
 */
public final class LogDispatcher {
    public static final LogDispatcher INSTANCE = new LogDispatcher();

    private static final String TAG = "LogDispatcher";

    private LogDispatcher() {
    }

    public void dispatch(String message, int type, Throwable throwable) {
        if (throwable != null) {
            message = message + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(type, TAG, message);
    }
}
