// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.e.c (obfuscated name): the SDK logger, written to the
// SDK log (KsLogger).
package com.kwad.sdk.core.e;

import com.kwad.sdk.core.log.KsLogger;

public final class c {
    private c() {
    }

    public static void e(String tag, String msg) {
        KsLogger.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        KsLogger.d(tag, msg);
    }

    public static void printStackTraceOnly(Throwable t) {
        KsLogger.printStackTraceOnly(t);
    }
}
