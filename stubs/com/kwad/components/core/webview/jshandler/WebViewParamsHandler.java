// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.webview.jshandler.WebViewParamsHandler (holder of the models its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.json.BaseJsonParse;
import com.kwad.sdk.core.webview.bridge.model.WebViewBridgeInfo;

public class WebViewParamsHandler {
    public static class WebViewParams extends BaseJsonParse {
        public WebViewBridgeInfo bridgeInfo;
        public int code;
        public boolean enabled;
        public String message;
    }
}
