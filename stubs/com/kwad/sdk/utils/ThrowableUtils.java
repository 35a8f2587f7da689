// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.utils.ThrowableUtils: a throwable as text.
package com.kwad.sdk.utils;

import android.util.Log;

public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    public static String describe(Throwable t) {
        return t == null ? "" : Log.getStackTraceString(t);
    }
}
