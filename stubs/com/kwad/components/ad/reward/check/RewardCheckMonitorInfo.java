// Stand-in for the Kuaishou ad SDK internal com.kwad.components.ad.reward.check.RewardCheckMonitorInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.ad.reward.check;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class RewardCheckMonitorInfo extends BaseJsonParse {
    public int checkType;
    public int code;
    public long creativeId;
    public long dataLoadInterval;
    public int enviType;
    public long posId;
    public int requestStatus;
}
