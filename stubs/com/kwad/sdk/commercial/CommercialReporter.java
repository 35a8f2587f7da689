// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.commercial.CommercialReporter: sends a commercial
// report to the SDK's log server; here each report is kept (the last ones, for the app's own checks) and logged.
package com.kwad.sdk.commercial;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class CommercialReporter {
    private static final int MAX_KEPT = 100;
    private static final List<EventBuilder> REPORTS = new ArrayList<>();

    private CommercialReporter() {
    }

    public static void report(EventBuilder builder) {
        synchronized (REPORTS) {
            if (REPORTS.size() == MAX_KEPT) {
                REPORTS.remove(0);
            }
            REPORTS.add(builder);
        }
        Log.d("CommercialReporter", builder.category + " " + (builder.event == null ? "" : builder.event.toJson()));
    }

    public static List<EventBuilder> getReports() {
        synchronized (REPORTS) {
            return new ArrayList<>(REPORTS);
        }
    }
}
