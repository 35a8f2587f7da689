// Stand-in for a loaded Pangle reward video: shows a full-screen placeholder; tapping reports a click, closing it completes and rewards.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

final class StandInRewardVideoAd extends StandInAd implements TTRewardVideoAd {
    private final long expiration = System.currentTimeMillis() + 30 * 60 * 1000L;
    private RewardAdInteractionListener listener;

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener listener) {
    }

    /**
     * The download listener is ignored in this stub, unlike the SDK, which reports the download
     * progress of app-install ads through it.
     */
    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    @Override
    public int getInteractionType() {
        return 2;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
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
                listener.onRewardVerify(true, 1, "", 0, "");
                listener.onRewardArrived(true, 0, new Bundle());
                listener.onAdClose();
            }
        }).cover(activity);
    }

    @Override
    public long getExpirationTimestamp() {
        return expiration;
    }
}
