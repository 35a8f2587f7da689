// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.log.SdkLogger (its second log helper): writes to
// android.util.Log.
package com.kwad.sdk.core.log;

import android.util.Log;

public final class SdkLogger {
    private static final String TAG = "KsAdSDK";

    private SdkLogger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void printStackTrace(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void printStackTraceOnly(Throwable t) {
        Log.w(TAG, Log.getStackTraceString(t));
    }
}
