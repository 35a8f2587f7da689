// Stand-in for the Kuaishou ad SDK's public com.kwad.sdk.api.KsFeedAd: a feed (express) ad; its view is the
// placeholder (shown when attached, clicked on a tap, disliked by its close mark).
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public interface KsFeedAd {
    int getECPM();

    void setBidEcpm(int bidEcpm);

    void reportAdExposureFailed(int type, AdExposureFailedReason reason);

    void setAdInteractionListener(AdInteractionListener listener);

    View getFeedView(Context context);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }
}
