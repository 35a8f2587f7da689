/*
 * Handles the load of one self-rendered Kuaishou ad. The first ad is kept in the agent's
 * SparseArray under the request id. The ad's description and the ad itself go into a new AdInfo3.
 * A video media view is added only when AdManager has a context. For bidding requests the ECPM is
 * set before the info reaches onNativeLoaded.
 */
package adsource.kuaishou.agent.impl;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

import ad.sdk.core.AdManager;
import ads.adapter.base.AdRequest;
import app.ad.view2.AdInfo3;

/** Keeps the self-rendered ad loaded for a request and hands its data (text and media view) to the request. */
public class NativeLoadListener extends KsLoadListener implements KsLoadManager.NativeAdListener {
    public final KsNativeAdAgent agent;

    public NativeLoadListener(KsNativeAdAgent agent, AdRequest request) {
        super(request, "KSAgent     Native load failed");
        this.agent = agent;
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> adList) {
        KsNativeAd ad = first(adList, "native");
        if (ad == null) {
            return;
        }
        request.onReceived();
        // SparseArray.put replaces any ad already kept under this request id.
        agent.ads.put(request.getId(), ad);
        AdInfo3 info = new AdInfo3(AdManager.sharedInstance().getContext(), request);
        info.setDesc(ad.getAdDescription());
        info.setData(ad);
        // With no context no media view is set, but the info is still delivered with its
        // description and data.
        if (AdManager.sharedInstance().getContext() != null) {
            info.setMediaView(ad.getVideoView(AdManager.sharedInstance().getContext(), true));
        }
        // The ECPM is set before onNativeLoaded, so the price is known when the data arrives.
        bid(ad.getECPM());
        request.onNativeLoaded(info);
    }
}
