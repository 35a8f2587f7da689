// Stand-in for the Kuaishou ad SDK internal com.kwad.components.ad.interstitial.report.c (obfuscated name): the
// monitoring of each stage of an interstitial load, written to the SDK log.
package com.kwad.components.ad.interstitial.report;

import com.kwad.sdk.core.log.KsLogger;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class c {
    private static final c INSTANCE = new c();
    private static final String TAG = "InterstitialLoadMonitor";

    public static c dR() {
        return INSTANCE;
    }

    public void i(long posId) {
        KsLogger.d(TAG, "load start " + posId);
    }

    public void a(AdTemplate template, boolean fromCache) {
        KsLogger.d(TAG, "response " + template.posId);
    }

    public void b(AdTemplate template, boolean fromCache) {
        KsLogger.d(TAG, "ads ready " + template.posId);
    }

    public void a(int code, String msg, long posId) {
        KsLogger.d(TAG, "load error " + posId + " " + code + " " + msg);
    }
}
