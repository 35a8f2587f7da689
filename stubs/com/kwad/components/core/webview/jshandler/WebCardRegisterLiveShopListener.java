// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.webview.jshandler.WebCardRegisterLiveShopListener (holder of the models its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class WebCardRegisterLiveShopListener {
    public static class AdLiveItemShopInfo extends BaseJsonParse {
        public String price;
        public int status;
        public String title;
        public String url;
    }
}
