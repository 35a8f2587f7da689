// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.response.b.c (obfuscated name of a response helper):
// the response narrowed to one of its templates.
package com.kwad.sdk.core.response.b;

import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.Collections;

public final class c {
    private c() {
    }

    public static AdResultData a(AdResultData data, AdTemplate template) {
        AdResultData single = new AdResultData();
        single.result = data.result;
        single.errorMsg = data.errorMsg;
        single.testErrorMsg = data.testErrorMsg;
        single.llsid = data.llsid;
        single.setAdTemplateList(Collections.singletonList(template));
        return single;
    }
}
