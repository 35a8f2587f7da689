// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.webview.a.c (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.core.webview.a;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class c extends BaseJsonParse {
    public String JK;
    public String Ww;
    public String Wx;
    public int Wy;
}
