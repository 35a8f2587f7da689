/*
 * Passes ad load failures and load results on to the callback interface's default methods, and
 * does nothing when an ad is shown, clicked or closed.
 */
package app.ad.listener;

import ads.interstitial.lifecycle.AdInfo2;
import ads.interstitial.lifecycle.AdCallback;

public final class AdListenerAdapter implements AdCallback {
    @Override
    public void onAdFailed(int errorCode, String message) {
        AdCallback.super.onAdFailed(errorCode, message);
    }

    @Override
    public void onAdLoaded(AdInfo2 info) {
        AdCallback.super.onAdLoaded(info);
    }

    @Override
    public void onAdShown() {}

    @Override
    public void onAdClicked() {}

    @Override
    public void onAdClosed() {}
}
