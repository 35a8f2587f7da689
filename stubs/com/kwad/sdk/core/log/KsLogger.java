// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.log.KsLogger (its log helper): writes to
// android.util.Log.
package com.kwad.sdk.core.log;

import android.util.Log;

public final class KsLogger {
    private static final String TAG = "KsAdSDK";

    private KsLogger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void printStackTrace(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void printStackTraceOnly(Throwable t) {
        Log.w(TAG, Log.getStackTraceString(t));
    }
}
