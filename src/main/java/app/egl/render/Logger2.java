package app.egl.render;

import android.util.Log;

/**
 * Sends log messages to logcat, or to a LogSink if one has been set.
 */
public class Logger2 {

    public static LogSink sink = null;

    /**
     * Logs the argument msg to tag.
     * Proxies android.util.Log unless a sink is set.
     *
     * @param tag parameter required by Android
     * @param msg String
     * @return the result of Log.d or of the sink
     */
    public static int log2(String tag, String msg) {

        LogSink current = sink;
        if (null == current)
            return Log.d(tag, msg);

        return current.log(tag, msg);
    }


    public static interface LogSink {
        int log(String tag, String msg);
    }
}
