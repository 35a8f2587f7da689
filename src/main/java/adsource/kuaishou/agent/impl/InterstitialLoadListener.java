package adsource.kuaishou.agent.impl;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

import ads.adapter.base.AdRequest;
import app.ads.kuaishou.InterstitialAdHolder;
import app.asset.loader.LogHelper;
import com.kuaishou.adapter.KuaishouAdapter;

/** Keeps the interstitial loaded for a request in its agent and tells the request it is ready. */
public class InterstitialLoadListener implements KsLoadManager.InterstitialAdListener {
    public final InterstitialAdHolder agent;
    public final AdRequest request;

    public InterstitialLoadListener(InterstitialAdHolder agent, AdRequest request) {
        this.agent = agent;
        this.request = request;
    }

    @Override
    public void onError(int code, String msg) {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KsInterstitialAdAgent load failed,code=" + code + ",msg=" + msg);
        request.onError(String.valueOf(code), msg);
    }

    @Override
    public void onRequestResult(int adNumber) {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KsInterstitialAdAgent onRequestResult " + adNumber);
    }

    @Override
    public void onInterstitialAdLoad(List<KsInterstitialAd> adList) {
        if (adList == null || adList.isEmpty()) {
            request.onError("", "interstitial ad is null");
            return;
        }
        KsInterstitialAd ad = adList.get(0);
        request.onReceived();
        agent.ads.put(request.getId(), ad);
        if (request.isBidding()) {
            request.setEcpm(ad.getECPM());
        }
        request.onReady();
    }
}
