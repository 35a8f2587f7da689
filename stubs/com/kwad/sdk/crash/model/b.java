// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.crash.model.b (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.crash.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class b extends BaseJsonParse {
    public int aHu;
    public String aHv;
    public String aHw;
    public String aHx;
    public String aHy;
    public String aHz;
    public int sdkType;
    public String version;
}
