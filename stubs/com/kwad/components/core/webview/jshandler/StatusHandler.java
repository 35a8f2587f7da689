// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.webview.jshandler.StatusHandler (holder of the models its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class StatusHandler {
    public static class StatusData extends BaseJsonParse {
        public int status;
    }

    public static class StatusModel extends BaseJsonParse {
        public int status;
    }

    public static class StatusResult extends BaseJsonParse {
        public String errorMsg;
        public int status;
    }
}
