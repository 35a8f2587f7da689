// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.video.report.model.VideoStatsInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.core.video.report.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class VideoStatsInfo extends BaseJsonParse {
    public long creativeId;
    public long endTime;
    public String extraInfo;
    public long llsid;
    public long pageId;
    public int playCount;
    public long playedTime;
    public long startTime;
    public long videoDuration;
    public String videoUrl;
}
