// Stand-in for the Pangle plugin framework logger (com.bytedance.pangle.log.ZeusLogger): writes to android.util.Log.
package com.bytedance.pangle.log;

import android.util.Log;

/**
 * setDebug only stores the flag; every method logs to logcat regardless of it.
 */
public final class ZeusLogger {
    private static boolean sDebug;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    public static void errReport(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void errReport(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
