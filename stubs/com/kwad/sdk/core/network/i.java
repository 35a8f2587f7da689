// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.network.i (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.network;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class i extends BaseJsonParse {
    public String axb;
    public int axc;
    public String host;
    public int httpCode;
    public String url;
}
