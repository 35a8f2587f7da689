package adsource.kuaishou.agent.impl;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

import ads.adapter.base.AdRequest;
import app.ads.kuaishou.RewardVideoAdHolder;
import app.asset.loader.LogHelper;
import com.kuaishou.adapter.KuaishouAdapter;

/** Keeps the reward video loaded for a request in its agent once its video is cached, and tells the request. */
public class RewardVideoLoadListener implements KsLoadManager.RewardVideoAdListener {
    public final RewardVideoAdHolder agent;
    public final AdRequest request;

    public RewardVideoLoadListener(RewardVideoAdHolder agent, AdRequest request) {
        this.agent = agent;
        this.request = request;
    }

    @Override
    public void onError(int code, String msg) {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KSAgent     Video load failed,code=" + code + ",msg=" + msg);
        request.onError(String.valueOf(code), msg);
    }

    @Override
    public void onRewardVideoResult(List<KsRewardVideoAd> adList) {
        request.onReceived();
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
        if (adList == null || adList.isEmpty()) {
            request.onError("", "reward video ad is null");
            return;
        }
        KsRewardVideoAd ad = adList.get(0);
        agent.ads.put(request.getId(), ad);
        if (request.isBidding()) {
            request.setEcpm(ad.getECPM());
        }
        request.onReady();
    }
}
