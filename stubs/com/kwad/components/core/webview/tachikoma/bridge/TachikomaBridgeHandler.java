// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.webview.tachikoma.bridge.TachikomaBridgeHandler (holder of the models its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.core.webview.tachikoma.bridge;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class TachikomaBridgeHandler {
    public static class TachikomaResult extends BaseJsonParse {
        public int errorCode;
        public String errorMsg;
        public int status;
    }
}
