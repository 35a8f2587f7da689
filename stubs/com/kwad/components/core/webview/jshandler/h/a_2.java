// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.webview.jshandler.h.a_2 (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.core.webview.jshandler.h;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class a_2 extends BaseJsonParse {
    public String WL;
}
