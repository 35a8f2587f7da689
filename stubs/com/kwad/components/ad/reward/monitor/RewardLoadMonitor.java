// Stand-in for the Kuaishou ad SDK internal com.kwad.components.ad.reward.monitor.RewardLoadMonitor: the SDK's
// monitoring of each stage of a reward ad load, written to the SDK log.
package com.kwad.components.ad.reward.monitor;

import com.kwad.sdk.core.log.KsLogger;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class RewardLoadMonitor {
    private static final String TAG = "RewardLoadMonitor";

    private RewardLoadMonitor() {
    }

    public static void onLoadStart(boolean isReward, long posId) {
        KsLogger.d(TAG, "load start " + posId);
    }

    public static void onRequestStart(boolean isReward, long posId) {
        KsLogger.d(TAG, "request start " + posId);
    }

    public static void onResponse(boolean isReward, long posId) {
        KsLogger.d(TAG, "response " + posId);
    }

    public static void onAdsCreated(boolean isReward, AdTemplate template, int count, long startTime) {
        KsLogger.d(TAG, "ads created " + count);
    }

    public static void onCacheStart(boolean isReward, AdTemplate template) {
        KsLogger.d(TAG, "cache start " + template.posId);
    }

    public static void onLoadFinish(boolean isReward, AdTemplate template, int count, long startTime) {
        KsLogger.d(TAG, "load finish " + count);
    }

    public static void onLoadError(boolean isReward, int code, String msg, long posId) {
        KsLogger.d(TAG, "load error " + posId + " " + code + " " + msg);
    }
}
