// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.video.report.model.VideoResultInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.core.video.report.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class VideoResultInfo extends BaseJsonParse {
    public int code;
    public long creativeId;
    public String extraInfo;
    public long llsid;
    public String msg;
    public long pageId;
    public String videoUrl;
}
