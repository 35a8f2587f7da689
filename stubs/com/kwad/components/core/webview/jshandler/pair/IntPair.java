// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.webview.jshandler.pair.IntPair (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.core.webview.jshandler.pair;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class IntPair extends BaseJsonParse {
    public int second;
    public int type;
}
