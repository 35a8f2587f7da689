// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.webview.bridge.model.WebViewBridgeDetail (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.webview.bridge.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class WebViewBridgeDetail extends BaseJsonParse {
    public int height;
    public int width;
    public double x;
    public double y;
}
