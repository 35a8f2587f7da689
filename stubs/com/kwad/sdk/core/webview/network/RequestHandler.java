// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.webview.network.RequestHandler (holder of the models its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.webview.network;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class RequestHandler {
    public static class WebRequest extends BaseJsonParse {
        public String method;
        public String params;
        public String url;
    }
}
