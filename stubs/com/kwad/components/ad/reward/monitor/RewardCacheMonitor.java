// Stand-in for the Kuaishou ad SDK internal com.kwad.components.ad.reward.monitor.RewardCacheMonitor: written to
// the SDK log.
package com.kwad.components.ad.reward.monitor;

import com.kwad.sdk.core.log.KsLogger;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;

public final class RewardCacheMonitor {
    private RewardCacheMonitor() {
    }

    public static void onAdLoaded(AdTemplate template, boolean fromCache, AdVideoPreCacheConfig config) {
        KsLogger.d("RewardCacheMonitor", "loaded " + template.posId + (fromCache ? " from cache" : ""));
    }
}
