// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.webview.jsbridge.model.PageLinkInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.core.webview.jsbridge.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class PageLinkInfo extends BaseJsonParse {
    public String packageName;
    public String url;
}
