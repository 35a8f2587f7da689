// Stand-in for the Kuaishou ad SDK's public com.kwad.sdk.api.KsDrawAd: a draw (short-video feed) ad; its view
// is the placeholder (shown when attached, clicked on a tap).
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsDrawAd {
    int getECPM();

    void setAdInteractionListener(AdInteractionListener listener);

    View getDrawView(Context context);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
