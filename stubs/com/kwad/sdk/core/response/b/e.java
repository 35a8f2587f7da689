// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.response.b.e (obfuscated name of AdTemplateHelper).
package com.kwad.sdk.core.response.b;

import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class e {
    private e() {
    }

    public static AdInfo dS(AdTemplate template) {
        return AdTemplateHelper.getAdInfo(template);
    }
}
