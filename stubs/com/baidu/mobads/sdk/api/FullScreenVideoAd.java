// Stand-in for com.baidu.mobads.sdk.api.FullScreenVideoAd (Baidu ad SDK, not served by a registry): a load answers a
// placeholder (onAdLoaded, onVideoDownloadSuccess; an empty code id: onAdFailed); show() covers the resumed activity
// and reports the show; a tap is a click; its close mark closes it.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class FullScreenVideoAd extends StandInVideoAd {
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

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        super(context, adPlaceId, reason -> listener.onAdFailed(reason), () -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        }, () -> listener.onAdShow(), () -> listener.onAdClick(), () -> {
            listener.playCompletion();
            listener.onAdClose(1f);
        });
    }
}
