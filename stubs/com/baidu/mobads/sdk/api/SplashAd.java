// Stand-in for com.baidu.mobads.sdk.api.SplashAd (Baidu ad SDK, not served by a registry): a load answers a
// placeholder (onADLoaded, onAdCacheSuccess; an empty code id: onAdFailed); shown in a container it reports present
// and exposure, a tap is a click, its close mark skips it and it is dismissed.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

public class SplashAd extends BiddingAd {
    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private boolean loaded;
    private boolean destroyed;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        StandInAds.post(adPlaceId, () -> {
            if (!destroyed) {
                listener.onAdFailed(StandInAds.NO_AD);
            }
        }, () -> {
            if (!destroyed) {
                loaded = true;
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            }
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || destroyed || container == null) {
            return;
        }
        container.addView(StandInAds.placeholder(container.getContext(), () -> {
            listener.onAdPresent();
            listener.onAdExposed();
        }, () -> listener.onAdClick(), () -> {
            listener.onAdSkip();
            listener.onAdDismissed();
        }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void loadAndShow(ViewGroup container) {
        StandInAds.post(adPlaceId, () -> listener.onAdFailed(StandInAds.NO_AD), () -> {
            loaded = true;
            listener.onADLoaded();
            show(container);
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
