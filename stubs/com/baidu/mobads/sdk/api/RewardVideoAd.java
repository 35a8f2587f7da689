// Stand-in for com.baidu.mobads.sdk.api.RewardVideoAd (Baidu ad SDK, not served by a registry): a load answers a
// placeholder (onAdLoaded, onVideoDownloadSuccess; an empty code id: onAdFailed); show() covers the resumed activity
// and reports the show; a tap is a click; closing it after it was shown verifies the reward and closes it.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd extends BiddingAd {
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

    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this(context, adPlaceId, listener, false);
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
        StandInAds.track(context);
    }

    public void load() {
        StandInAds.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (StandInAds.noCode(adPlaceId)) {
                    listener.onAdFailed(StandInAds.NO_AD);
                    return;
                }
                loaded = true;
                listener.onAdLoaded();
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public boolean isReady() {
        return loaded && !shown;
    }

    public void show() {
        if (!isReady()) {
            return;
        }
        shown = StandInAds.showFullScreen(StandInAds.resumedActivity(), new StandInAds.Listener() {
            @Override
            public void onShown() {
                listener.onAdShow();
            }

            @Override
            public void onClicked() {
                listener.onAdClick();
            }

            @Override
            public void onClosed() {
                listener.playCompletion();
                listener.onRewardVerify(true);
                listener.onAdClose(1f);
            }
        });
    }
}
