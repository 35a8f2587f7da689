// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.commercial.model.HybridLoadMsg (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class HybridLoadMsg extends BaseJsonParse {
    public String failReason;
    public int failState;
    public String h5Version;
    public String interval;
    public int loadType;
    public String packageUrl;
    public String sceneId;
    public int state;
    public String url;
}
