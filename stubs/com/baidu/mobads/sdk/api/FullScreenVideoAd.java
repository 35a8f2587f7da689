// Stand-in for com.baidu.mobads.sdk.api.FullScreenVideoAd (Baidu ad SDK, not served by a registry): a load answers a
// placeholder (onAdLoaded, onVideoDownloadSuccess; an empty code id: onAdFailed); show() covers the resumed activity
// and reports the show; a tap is a click; its close mark closes it.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class FullScreenVideoAd extends BiddingAd {
    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdSkip(float playScale);

        void onAdLoaded();

        void playCompletion();
    }

    private final String adPlaceId;
    private final FullScreenVideoAdListener listener;
    private boolean loaded;
    private boolean shown;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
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
                listener.onAdClose(1f);
            }
        });
    }
}
