// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.g.a.b (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.g.a;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class b extends BaseJsonParse {
    public String aJm;
    public String aJn;
    public String aJo;
    public boolean aJq;
    public String akB;
    public int loadType;
    public int packageType;
    public String packageUrl;
    public String version;
}
