// Stand-in for the Kuaishou ad SDK internal com.kwad.components.ad.reward.load.RewardAdListener: what a reward ad
// load tells its caller (the ads as created, then the ads ready to show, or an error).
package com.kwad.components.ad.reward.load;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;

public interface RewardAdListener {
    void onAdsLoaded(AdTemplate adTemplate, List<KsRewardVideoAd> ads);

    void onAdsReady(AdTemplate adTemplate, List<KsRewardVideoAd> ads);

    void onError(int code, String msg);
}
