// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.request.model.AdRequestInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class AdRequestInfo extends BaseJsonParse {
    public int adStyle;
    public int count;
    public long extraParam;
    public int taskType;
}
