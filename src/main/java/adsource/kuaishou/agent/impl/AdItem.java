/*
 * Listens to one Kuaishou interstitial. Its show, click, close and play error go to the request.
 * Page dismiss and the video playback and skip callbacks are left empty, so the close comes only
 * from onAdClosed.
 */
package adsource.kuaishou.agent.impl;

import com.kwad.sdk.api.KsInterstitialAd;

import ads.adapter.base.AdRequest;
import app.asset.loader.LogHelper;
import com.kuaishou.adapter.KuaishouAdapter;

/** Passes one interstitial's show, click and close to its request. */
public class AdItem implements KsInterstitialAd.AdInteractionListener {
    public final AdRequest request;

    public AdItem(AdRequest request) {
        this.request = request;
    }

    @Override
    public void onAdClicked() {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KsInterstitialAdAgent click");
        request.onClick();
    }

    @Override
    public void onAdShow() {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KsInterstitialAdAgent show");
        request.onExposed();
    }

    @Override
    public void onAdClosed() {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KsInterstitialAdAgent close");
        request.onClose();
    }

    @Override
    public void onPageDismiss() {
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        // Unlike the other events this one is not logged; code and extra go on as strings.
        request.onError(String.valueOf(code), String.valueOf(extra));
    }

    @Override
    public void onVideoPlayEnd() {
    }

    @Override
    public void onVideoPlayStart() {
    }

    @Override
    public void onSkippedAd() {
    }
}
