package app.ad.listener;

import ads.interstitial.lifecycle.AdInfo2;
import app.feature.common.ads.lifecycle.AdViewCallback;

public final class AdListenerAdapter implements AdViewCallback {
    @Override
    public void onAdFailed(int errorCode, String message) {
        AdViewCallback.Default.handleFailure(message);
    }

    @Override
    public void onAdLoaded(AdInfo2 info) {
        AdViewCallback.Default.handleLoaded(info);
    }

    @Override
    public void onAdShown() {}

    @Override
    public void onAdClicked() {}

    @Override
    public void onAdClosed() {}
}
