// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.webview.JsBridgeContext: the ad a web page's
// bridge acts for.
package com.kwad.sdk.core.webview;

import com.kwad.sdk.core.response.model.AdTemplate;

public class JsBridgeContext {
    public AdTemplate mAdTemplate;

    public JsBridgeContext(AdTemplate adTemplate) {
        mAdTemplate = adTemplate;
    }
}
