// Part of the stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the load manager. Each load answers on the
// main looper; a scene with no position id (an empty code id) fails with ERROR_POS_ID; any other answers
// scene.getAdNum() placeholder ads of its kind; reward videos and interstitials go through the SDK's
// own loaders.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

final class PlaceholderLoadManager implements KsLoadManager {
    static final int ERROR_POS_ID = 40003;
    static final String ERROR_POS_ID_MSG = "invalid posId";

    private final Handler mMain = new Handler(Looper.getMainLooper());

    private interface Answer {
        void ok(int count);

        void error(int code, String msg);
    }

    private void answer(final KsScene scene, final Answer answer) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (scene == null || scene.getPosId() <= 0) {
                    answer.error(ERROR_POS_ID, ERROR_POS_ID_MSG);
                } else {
                    answer.ok(Math.max(1, scene.getAdNum()));
                }
            }
        });
    }

    @Override
    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        answer(scene, new Answer() {
            @Override
            public void ok(int count) {
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new PlaceholderAds.Splash());
            }

            @Override
            public void error(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    // Interstitials come from the SDK's own interstitial loader: its ad request and response.
    @Override
    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
        com.kwad.components.ad.interstitial.e_2.loadInterstitialAd(scene, listener);
    }

    @Override
    public void loadNativeAd(KsScene scene, final NativeAdListener listener) {
        answer(scene, new Answer() {
            @Override
            public void ok(int count) {
                List<KsNativeAd> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new PlaceholderAds.Native());
                }
                listener.onNativeAdLoad(ads);
            }

            @Override
            public void error(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    @Override
    public void loadDrawAd(KsScene scene, final DrawAdListener listener) {
        answer(scene, new Answer() {
            @Override
            public void ok(int count) {
                List<KsDrawAd> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new PlaceholderAds.Draw());
                }
                listener.onDrawAdLoad(ads);
            }

            @Override
            public void error(int code, String msg) {
                listener.onError(code, msg);
            }
        });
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
    public void loadConfigFeedAd(KsScene scene, final FeedAdListener listener) {
        answer(scene, new Answer() {
            @Override
            public void ok(int count) {
                List<KsFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new PlaceholderAds.Feed());
                }
                listener.onFeedAdLoad(ads);
            }

            @Override
            public void error(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    @Override
    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
        answer(scene, new Answer() {
            @Override
            public void ok(int count) {
                List<KsFullScreenVideoAd> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new PlaceholderAds.FullScreenVideo());
                }
                listener.onRequestResult(ads.size());
                listener.onFullScreenVideoAdLoad(ads);
            }

            @Override
            public void error(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }
}
