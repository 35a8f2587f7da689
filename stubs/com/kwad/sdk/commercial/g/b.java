// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.commercial.g.b (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.commercial.g;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class b extends BaseJsonParse {
    public int OP;
    public String apj;
    public String apq;
    public int status;
    public String url;
}
