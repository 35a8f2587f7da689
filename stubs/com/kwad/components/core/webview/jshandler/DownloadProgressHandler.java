// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.webview.jshandler.DownloadProgressHandler (holder of the models its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class DownloadProgressHandler {
    public static class ProgressData extends BaseJsonParse {
        public double progress;
        public int status;
        public long totalBytes;
    }

    public static class TextData extends BaseJsonParse {
        public String text;
    }
}
