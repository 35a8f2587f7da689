// Stand-in for com.baidu.mobads.sdk.api.ExpressInterstitialAd (Baidu ad SDK, not served by a registry): a load
// answers a placeholder (onADLoaded, onAdCacheSuccess; an empty code id: onNoAd); shown on an activity it covers it
// and reports exposure; a tap is a click; its close mark closes it.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

public class ExpressInterstitialAd extends BiddingAd {
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private boolean loaded;
    private boolean shown;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        StandInAds.post(adPlaceId, () -> {
            if (listener != null) {
                listener.onNoAd(StandInAds.ERROR_NO_AD, StandInAds.NO_AD);
            }
        }, () -> {
            if (listener != null) {
                loaded = true;
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            }
        });
    }

    public boolean isReady() {
        return loaded && !shown;
    }

    public void show(Activity activity) {
        if (!isReady() || listener == null) {
            return;
        }
        shown = StandInAds.showFullScreen(activity, () -> listener.onADExposed(), () -> listener.onAdClick(),
                () -> listener.onAdClose());
    }
}
