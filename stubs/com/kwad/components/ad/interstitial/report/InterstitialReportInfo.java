// Stand-in for the Kuaishou ad SDK internal com.kwad.components.ad.interstitial.report.InterstitialReportInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.ad.interstitial.report;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class InterstitialReportInfo extends BaseJsonParse {
    public String abParams;
    public long actionType;
    public long callbackType;
    public long clickSceneType;
    public long creativeId;
    public long downloadDuration;
    public long downloadSize;
    public int downloadType;
    public int expectedRenderType;
    public long itemClickType;
    public long loadDataTime;
    public int materialType;
    public long playStartedDuration;
    public long renderDuration;
    public int renderType;
    public int status;
    public int type;
    public long videoDuration;
    public String videoUrl;
    public double visiblePercent;
}
