// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.webview.d.b.a_2 (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.webview.d.b;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class a_2 extends BaseJsonParse {
    public boolean Lf;
    public String Lt;
    public boolean Yl;
    public int Yn;
    public c Yo;
    public int aFZ;
    public int aGa;
    public boolean aGb;
    public boolean aGc;
    public int adStyle;
    public long creativeId;
    public int kl;
}
