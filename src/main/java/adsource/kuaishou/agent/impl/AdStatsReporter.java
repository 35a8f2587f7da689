/*
 * Handles the load of one full-screen video request through the shared base listener. The first ad
 * is taken, or the request is told of an error. The ad is then stored in the agent under the
 * request's id, its ECPM is set if the request bids, and only after that is the request told it is
 * ready.
 */
package adsource.kuaishou.agent.impl;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

import ads.adapter.base.AdRequest;
import app.ads.kuaishou.FullScreenVideoAdLoader;
import app.asset.loader.LogHelper;
import com.kuaishou.adapter.KuaishouAdapter;

/** Keeps the full-screen video loaded for a request in its agent and tells the request it is ready. */
public class AdStatsReporter extends KsLoadListener implements KsLoadManager.FullScreenVideoAdListener {
    public final FullScreenVideoAdLoader agent;

    public AdStatsReporter(FullScreenVideoAdLoader agent, AdRequest request) {
        super(request, "KSAgent     Full screen video load failed");
        this.agent = agent;
    }

    @Override
    public void onRequestResult(int adNumber) {
        // The count of ads returned is only logged.
        LogHelper.logDebug(KuaishouAdapter.TAG, "KSAgent     Full screen video onRequestResult " + adNumber);
    }

    @Override
    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
        KsFullScreenVideoAd ad = first(adList, "full screen video");
        // first has already reported the empty result to the request.
        if (ad == null) {
            return;
        }
        request.onReceived();
        // The ad must be stored before onReady, so a show started when the request is ready can
        // find it by id.
        agent.ads.put(request.getId(), ad);
        // The ECPM is recorded only for bidding requests.
        bid(ad.getECPM());
        request.onReady();
    }
}
