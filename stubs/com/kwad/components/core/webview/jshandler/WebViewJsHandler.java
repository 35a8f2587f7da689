// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.webview.jshandler.WebViewJsHandler (holder of the models its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class WebViewJsHandler {
    public static class ErrorInfo extends BaseJsonParse {
        public int errorCode;
        public int errorDetailCode;
        public boolean errorHandled;
        public long errorTime;
    }

    public static class JsWebViewInfo extends BaseJsonParse {
        public String data;
        public String extra;
        public String type;
    }
}
