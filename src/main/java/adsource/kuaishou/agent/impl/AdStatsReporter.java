package adsource.kuaishou.agent.impl;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

import ads.adapter.base.AdRequest;
import app.ads.kuaishou.FullScreenVideoAdLoader;
import app.asset.loader.LogHelper;
import com.kuaishou.adapter.KuaishouAdapter;

/** Keeps the full-screen video loaded for a request in its agent and tells the request it is ready. */
public class AdStatsReporter implements KsLoadManager.FullScreenVideoAdListener {
    public final FullScreenVideoAdLoader agent;
    public final AdRequest request;

    public AdStatsReporter(FullScreenVideoAdLoader agent, AdRequest request) {
        this.agent = agent;
        this.request = request;
    }

    @Override
    public void onError(int code, String msg) {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KSAgent     Full screen video load failed,code=" + code + ",msg=" + msg);
        request.onError(String.valueOf(code), msg);
    }

    @Override
    public void onRequestResult(int adNumber) {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KSAgent     Full screen video onRequestResult " + adNumber);
    }

    @Override
    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
        if (adList == null || adList.isEmpty()) {
            request.onError("", "full screen video ad is null");
            return;
        }
        KsFullScreenVideoAd ad = adList.get(0);
        request.onReceived();
        agent.ads.put(request.getId(), ad);
        if (request.isBidding()) {
            request.setEcpm(ad.getECPM());
        }
        request.onReady();
    }
}
