package adsource.kuaishou.agent.impl;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

import ads.adapter.base.AdRequest;
import app.ads.kuaishou.RewardVideoAdHolder;

/** Keeps the reward video loaded for a request in its agent once its video is cached, and tells the request. */
public class RewardVideoLoadListener extends KsLoadListener implements KsLoadManager.RewardVideoAdListener {
    public final RewardVideoAdHolder agent;

    public RewardVideoLoadListener(RewardVideoAdHolder agent, AdRequest request) {
        super(request, "KSAgent     Video load failed");
        this.agent = agent;
    }

    @Override
    public void onRewardVideoResult(List<KsRewardVideoAd> adList) {
        request.onReceived();
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
        KsRewardVideoAd ad = first(adList, "reward video");
        if (ad == null) {
            return;
        }
        agent.ads.put(request.getId(), ad);
        bid(ad.getECPM());
        request.onReady();
    }
}
