// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.request.AdLoadListener: the outcome of an ad
// request.
package com.kwad.components.core.request;

import com.kwad.sdk.core.response.model.AdResultData;

public interface AdLoadListener {
    void onAdLoaded(AdResultData adResultData, boolean isFromCache);

    void onError(int errorCode, String errorMsg);
}
