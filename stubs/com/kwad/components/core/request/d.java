// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.request.d (obfuscated name of AdLoadListener):
// a(...) is onAdLoaded.
package com.kwad.components.core.request;

import com.kwad.sdk.core.response.model.AdResultData;

public abstract class d implements AdLoadListener {
    public abstract void a(AdResultData adResultData, boolean isFromCache);

    @Override
    public void onAdLoaded(AdResultData adResultData, boolean isFromCache) {
        a(adResultData, isFromCache);
    }
}
