// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.webview.a.a_2 (holder of the models its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.core.webview.a;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class a_2 {
    public static class b extends BaseJsonParse {
        public int progress;
        public int status;
    }
}
