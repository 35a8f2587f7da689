// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.response.b.b (obfuscated name of a template helper):
// cU tells whether a template carries an ad.
package com.kwad.sdk.core.response.b;

import com.kwad.sdk.core.response.model.AdTemplate;

public final class b {
    private b() {
    }

    public static boolean cU(AdTemplate template) {
        return template.adInfoList != null && !template.adInfoList.isEmpty();
    }
}
