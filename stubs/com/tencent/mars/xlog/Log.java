// Stand-in for Tencent Mars xlog's Log facade (com.tencent.mars.xlog): lines go to logcat while the
// console is open and to the installed appender (see Xlog).
package com.tencent.mars.xlog;

public final class Log {

    public interface LogImp {
        void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays);

        void write(char level, String tag, String message);

        void flush();

        void close();
    }

    private static LogImp logImp;
    private static boolean consoleLogOpen;

    private Log() {
    }

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix,
            int cacheDays) {
        if (logImp != null) {
            logImp.appenderOpen(level, mode, cacheDir, logDir, namePrefix, cacheDays);
        }
    }

    public static void appenderClose() {
        if (logImp != null) {
            logImp.close();
        }
    }

    /**
     * The isSync flag is ignored; the real xlog passes it on to choose a blocking or a background
     * flush, while this stub calls the appender's flush the same way for either value.
     */
    public static void appenderFlushSync(boolean isSync) {
        if (logImp != null) {
            logImp.flush();
        }
    }

    public static void e(String tag, String msg) {
        write('E', android.util.Log.ERROR, tag, msg);
    }

    public static void w(String tag, String msg) {
        write('W', android.util.Log.WARN, tag, msg);
    }

    public static void i(String tag, String msg) {
        write('I', android.util.Log.INFO, tag, msg);
    }

    public static void d(String tag, String msg) {
        write('D', android.util.Log.DEBUG, tag, msg);
    }

    public static void v(String tag, String msg) {
        write('V', android.util.Log.VERBOSE, tag, msg);
    }

    private static void write(char level, int priority, String tag, String msg) {
        if (consoleLogOpen) {
            android.util.Log.println(priority, tag, msg);
        }
        if (logImp != null) {
            logImp.write(level, tag, msg);
        }
    }
}
