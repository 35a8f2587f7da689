// Stand-in for the Kuaishou ad SDK's plugin library com.kwad.library.solder.lib.PluginLog: its error log.
package com.kwad.library.solder.lib;

import android.util.Log;

public final class PluginLog {
    private PluginLog() {
    }

    public static void error(String tag, Throwable t) {
        Log.e(tag, "", t);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
