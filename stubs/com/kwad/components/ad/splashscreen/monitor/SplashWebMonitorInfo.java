// Stand-in for the Kuaishou ad SDK internal com.kwad.components.ad.splashscreen.monitor.SplashWebMonitorInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.ad.splashscreen.monitor;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class SplashWebMonitorInfo extends BaseJsonParse {
    public long durationMs;
    public String event;
    public String sceneId;
    public int status;
    public int timeType;
    public String url;
}
