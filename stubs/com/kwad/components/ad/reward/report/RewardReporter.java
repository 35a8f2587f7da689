// Stand-in for the Kuaishou ad SDK internal com.kwad.components.ad.reward.report.RewardReporter: reports a
// reward page action (here: logged).
package com.kwad.components.ad.reward.report;

import android.util.Log;

import com.kwad.sdk.core.adlog.client.ClientParams;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONObject;

public final class RewardReporter {
    private RewardReporter() {
    }

    public static void reportAction(boolean flag, AdTemplate adTemplate, JSONObject json, ClientParams clientParams) {
        Log.d("RewardReporter", "action flag=" + flag + " playDuration="
                + (clientParams == null ? -1 : clientParams.getPlayDuration()));
    }
}
