// Stand-in for the Kuaishou ad SDK internal com.kwad.components.ad.interstitial.report.realtime.a (obfuscated
// name): the real-time reports of interstitial load failures, written to the SDK log.
package com.kwad.components.ad.interstitial.report.realtime;

import com.kwad.sdk.core.log.KsLogger;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class a_2 {
    private static final String TAG = "InterstitialRealtime";

    private a_2() {
    }

    public static void dV() {
    }

    public static void w(AdTemplate template) {
        KsLogger.d(TAG, "template without an ad " + template.posId);
    }

    public static void a(NetworkError error) {
        KsLogger.d(TAG, "load failed " + error.errorCode + " " + error.msg);
    }

    public static void b(String error, AdTemplate template) {
        KsLogger.d(TAG, "preload failed " + template.posId + " " + error);
    }
}
