// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.webview.response.model.WebViewResponse (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.webview.response.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class WebViewResponse extends BaseJsonParse {
    public WebViewResponseBody body;
    public String contentEncoding;
    public String message;
    public int status;
    public String url;
}
