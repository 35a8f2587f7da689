// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.response.b.a (obfuscated name of AdInfoHelper): K is
// the ad's video address.
package com.kwad.sdk.core.response.b;

import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.model.AdInfo;

public final class a_2 {
    private a_2() {
    }

    public static String K(AdInfo adInfo) {
        return AdInfoHelper.getVideoUrl(adInfo);
    }
}
