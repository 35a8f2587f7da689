// Stand-in for the Kuaishou ad SDK internal com.kwad.components.ad.reward.monitor.RewardWebViewInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.ad.reward.monitor;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class RewardWebViewInfo extends BaseJsonParse {
    public long durationMs;
    public String event;
    public String pageType;
    public String sceneId;
    public String source;
    public int status;
    public int timeType;
    public String url;
}
