// Stand-in for the Kuaishou ad SDK's public com.kwad.sdk.api.KsFullScreenVideoAd: a full-screen video; the
// stand-in shows the placeholder full screen.
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public interface KsFullScreenVideoAd {
    int getECPM();

    void setBidEcpm(int bidEcpm);

    boolean isAdEnable();

    void reportAdExposureFailed(int type, AdExposureFailedReason reason);

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config);

    interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
