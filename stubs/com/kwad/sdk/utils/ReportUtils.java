// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.utils.ReportUtils: the SDK's step reports, written to the
// SDK log.
package com.kwad.sdk.utils;

import com.kwad.sdk.core.log.KsLogger;

public final class ReportUtils {
    private ReportUtils() {
    }

    public static void report(String name, String value) {
        KsLogger.d("ReportUtils", name + "=" + value);
    }
}
