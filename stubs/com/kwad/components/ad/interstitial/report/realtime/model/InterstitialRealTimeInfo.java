// Stand-in for the Kuaishou ad SDK internal com.kwad.components.ad.interstitial.report.realtime.model.InterstitialRealTimeInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.ad.interstitial.report.realtime.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class InterstitialRealTimeInfo extends BaseJsonParse {
    public String materialUrl;
    public long monitorIndex;
    public long renderType;
}
