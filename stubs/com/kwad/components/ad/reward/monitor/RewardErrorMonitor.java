// Stand-in for the Kuaishou ad SDK internal com.kwad.components.ad.reward.monitor.RewardErrorMonitor: written to
// the SDK log.
package com.kwad.components.ad.reward.monitor;

import com.kwad.sdk.core.log.KsLogger;

public final class RewardErrorMonitor {
    private RewardErrorMonitor() {
    }

    public static void reportError(boolean isReward, int code) {
        KsLogger.d("RewardErrorMonitor", "error " + code);
    }
}
