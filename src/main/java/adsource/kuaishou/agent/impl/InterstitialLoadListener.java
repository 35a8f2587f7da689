/*
 * Handles the load of one Kuaishou interstitial request. It reports an empty result as an error.
 * Otherwise it marks the request received, stores the ad in the agent under the request's id,
 * records the ECPM for bidding requests, and then marks the request ready.
 */
package adsource.kuaishou.agent.impl;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

import ads.adapter.base.AdRequest;
import app.ads.kuaishou.InterstitialAdHolder;
import app.asset.loader.LogHelper;
import com.kuaishou.adapter.KuaishouAdapter;

/** Keeps the interstitial loaded for a request in its agent and tells the request it is ready. */
public class InterstitialLoadListener extends KsLoadListener implements KsLoadManager.InterstitialAdListener {
    public final InterstitialAdHolder agent;

    public InterstitialLoadListener(InterstitialAdHolder agent, AdRequest request) {
        super(request, "KsInterstitialAdAgent load failed");
        this.agent = agent;
    }

    @Override
    public void onRequestResult(int adNumber) {
        // The count of ads returned is only logged.
        LogHelper.logDebug(KuaishouAdapter.TAG, "KsInterstitialAdAgent onRequestResult " + adNumber);
    }

    @Override
    public void onInterstitialAdLoad(List<KsInterstitialAd> adList) {
        KsInterstitialAd ad = first(adList, "interstitial");
        // first has already passed the error to the request.
        if (ad == null) {
            return;
        }
        request.onReceived();
        // The ad is stored before onReady so it can be found by the request's id when shown.
        agent.ads.put(request.getId(), ad);
        bid(ad.getECPM());
        request.onReady();
    }
}
