package adsource.kuaishou.agent.impl;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

import ad.sdk.core.AdManager;
import ads.adapter.base.AdRequest;
import app.ad.view2.AdInfo3;
import app.asset.loader.LogHelper;
import com.kuaishou.adapter.KuaishouAdapter;

/** Keeps the self-rendered ad loaded for a request and hands its data (text and media view) to the request. */
public class NativeLoadListener implements KsLoadManager.NativeAdListener {
    public final DataBinderMapperExtra agent;
    public final AdRequest request;

    public NativeLoadListener(DataBinderMapperExtra agent, AdRequest request) {
        this.agent = agent;
        this.request = request;
    }

    @Override
    public void onError(int code, String msg) {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KSAgent     Native load failed,code=" + code + ",msg=" + msg);
        request.onError(String.valueOf(code), msg);
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> adList) {
        if (adList == null || adList.isEmpty()) {
            request.onError("", "native ad is null");
            return;
        }
        KsNativeAd ad = adList.get(0);
        request.onReceived();
        agent.ads.put(request.getId(), ad);
        AdInfo3 info = new AdInfo3(AdManager.sharedInstance().getContext(), request);
        info.setDesc(ad.getAdDescription());
        info.setData(ad);
        if (AdManager.sharedInstance().getContext() != null) {
            info.setMediaView(ad.getVideoView(AdManager.sharedInstance().getContext(), true));
        }
        if (request.isBidding()) {
            request.setEcpm(ad.getECPM());
        }
        request.onNativeLoaded(info);
    }
}
