// Part of the stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the load manager. Each load answers on the
// main looper; a scene with no position id (an empty code id) fails with ERROR_POS_ID; any other answers
// scene.getAdNum() placeholder ads of its kind; reward videos and interstitials go through the SDK's
// own loaders.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.Supplier;

final class PlaceholderLoadManager implements KsLoadManager {
    static final int ERROR_POS_ID = 40003;
    static final String ERROR_POS_ID_MSG = "invalid posId";

    private final Handler mMain = new Handler(Looper.getMainLooper());

    private interface ErrorSink {
        void onError(int code, String msg);
    }

    private void answer(KsScene scene, ErrorSink sink, IntConsumer ok) {
        mMain.post(() -> {
            if (scene == null || scene.getPosId() <= 0) {
                sink.onError(ERROR_POS_ID, ERROR_POS_ID_MSG);
            } else {
                ok.accept(Math.max(1, scene.getAdNum()));
            }
        });
    }

    private static <T> List<T> ads(int count, Supplier<? extends T> make) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(make.get());
        }
        return ads;
    }

    @Override
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        answer(scene, listener::onError, count -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new PlaceholderAds.Splash());
        });
    }

    // Interstitials come from the SDK's own interstitial loader: its ad request and response.
    @Override
    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
        com.kwad.components.ad.interstitial.e_2.loadInterstitialAd(scene, listener);
    }

    @Override
    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        answer(scene, listener::onError, count -> listener.onNativeAdLoad(ads(count, PlaceholderAds.Native::new)));
    }

    @Override
    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        answer(scene, listener::onError, count -> listener.onDrawAdLoad(ads(count, PlaceholderAds.Draw::new)));
    }

    // Reward videos come from the SDK's own reward loader (RewardAdLoader): its ad request, response and video cache.
    @Override
    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        com.kwad.components.ad.reward.load.RewardAdLoader.loadAd(scene,
                new com.kwad.components.ad.reward.load.RewardAdListener() {
                    @Override
                    public void onAdsLoaded(com.kwad.sdk.core.response.model.AdTemplate adTemplate,
                                            List<KsRewardVideoAd> ads) {
                        listener.onRewardVideoResult(ads);
                    }

                    @Override
                    public void onAdsReady(com.kwad.sdk.core.response.model.AdTemplate adTemplate,
                                           List<KsRewardVideoAd> ads) {
                        listener.onRewardVideoAdLoad(ads);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        listener.onError(code, msg);
                    }
                });
    }

    @Override
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        answer(scene, listener::onError, count -> listener.onFeedAdLoad(ads(count, PlaceholderAds.Feed::new)));
    }

    @Override
    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        answer(scene, listener::onError, count -> {
            List<KsFullScreenVideoAd> ads = ads(count, PlaceholderAds.FullScreenVideo::new);
            listener.onRequestResult(ads.size());
            listener.onFullScreenVideoAdLoad(ads);
        });
    }
}
