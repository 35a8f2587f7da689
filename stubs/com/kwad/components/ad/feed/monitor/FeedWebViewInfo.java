// Stand-in for the Kuaishou ad SDK internal com.kwad.components.ad.feed.monitor.FeedWebViewInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.ad.feed.monitor;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class FeedWebViewInfo extends BaseJsonParse {
    public long durationMs;
    public String event;
    public String sceneId;
    public int timeType;
    public String url;
}
