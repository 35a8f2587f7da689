// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.commercial.model.WebViewLoadMsg (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class WebViewLoadMsg extends BaseJsonParse {
    public String costTime;
    public String failReason;
    public String interval;
    public int state;
    public String url;
}
