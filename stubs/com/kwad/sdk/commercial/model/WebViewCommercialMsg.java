// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.commercial.model.WebViewCommercialMsg (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

import org.json.JSONObject;

public class WebViewCommercialMsg extends BaseJsonParse {
    public String category;
    public String eventId;
    public JSONObject extraParam;
    public JSONObject msg;
    public String primaryKey;
    public double rate;
    public String suffixRatio;
    public String tag;
}
