// Stand-in for a loaded Pangle full-screen video: shows a full-screen placeholder; tapping reports a click, closing it completes the video.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

final class StandInFullScreenVideoAd extends StandInAd implements TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        new StandInAdView(activity, v -> {
            if (listener != null) {
                listener.onAdShow();
            }
        }, v -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        }, v -> {
            if (listener != null) {
                listener.onVideoComplete();
                listener.onAdClose();
            }
        }).cover(activity);
    }
}
