// Stand-in for com.baidu.mobads.sdk.api.RewardVideoAd (Baidu ad SDK, not served by a registry): a load answers a
// placeholder (onAdLoaded, onVideoDownloadSuccess; an empty code id: onAdFailed); show() covers the resumed activity
// and reports the show; a tap is a click; closing it after it was shown verifies the reward and closes it.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd extends StandInVideoAd {
    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean success);

        void onAdLoaded();

        void playCompletion();
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this(context, adPlaceId, listener, false);
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        super(context, adPlaceId, reason -> listener.onAdFailed(reason), () -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        }, () -> listener.onAdShow(), () -> listener.onAdClick(), () -> {
            listener.playCompletion();
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        });
    }
}
