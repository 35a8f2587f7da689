// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.webview.response.model.WebViewResponseBody (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.webview.response.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class WebViewResponseBody extends BaseJsonParse {
    public String textA;
    public String textB;
    public String textC;
    public String textD;
}
