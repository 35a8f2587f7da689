// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.n.c.b (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.core.n.c;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class b extends BaseJsonParse {
    public String Ot;
    public long Ou;
    public long Ov;
    public long Ow;
    public String Ox;
}
