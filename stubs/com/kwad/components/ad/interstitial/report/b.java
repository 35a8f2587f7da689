// Stand-in for the Kuaishou ad SDK internal com.kwad.components.ad.interstitial.report.b (obfuscated name): the
// monitoring of an interstitial's video preload, written to the SDK log.
package com.kwad.components.ad.interstitial.report;

import com.kwad.sdk.core.log.KsLogger;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class b {
    private static final b INSTANCE = new b();
    private static final String TAG = "InterstitialCacheMonitor";

    public static b dP() {
        return INSTANCE;
    }

    public void o(AdTemplate template) {
        KsLogger.d(TAG, "preload start " + template.posId);
    }

    public void b(AdTemplate template, String error) {
        KsLogger.d(TAG, "preload failed " + template.posId + " " + error);
    }
}
