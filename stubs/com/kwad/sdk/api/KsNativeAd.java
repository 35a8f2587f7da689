// Stand-in for the Kuaishou ad SDK's public com.kwad.sdk.api.KsNativeAd: a self-rendered ad's data; the
// stand-in's is the placeholder's title and view.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public interface KsNativeAd {
    int getECPM();

    void setBidEcpm(int bidEcpm);

    void reportAdExposureFailed(int type, AdExposureFailedReason reason);

    String getAdDescription();

    View getVideoView(Context context, boolean autoPlay);
}
