// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.commercial.smallApp.SmallAppInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.commercial.smallApp;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class SmallAppInfo extends BaseJsonParse {
    public String appId;
    public String extraData;
    public String originId;
    public String path;
    public String query;
    public int status;
    public String url;
}
