package adsource.kuaishou.agent.impl;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

import ads.adapter.base.AdRequest;
import app.ad.view2.AdInfo3;
import app.asset.loader.LogHelper;
import com.kuaishou.adapter.KuaishouAdapter;
import sdk.core.ads.engine.AdEngine;

/** Hands the draw ad loaded for a request to it as native ad data whose media view is the ad's view. */
public class DrawLoadListener implements KsLoadManager.DrawAdListener {
    public final AdRequest request;

    public DrawLoadListener(AdRequest request) {
        this.request = request;
    }

    @Override
    public void onError(int code, String msg) {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KSAgent     Draw load failed,code=" + code + ",msg=" + msg);
        request.onError(String.valueOf(code), msg);
    }

    @Override
    public void onDrawAdLoad(List<KsDrawAd> adList) {
        if (adList == null || adList.isEmpty()) {
            request.onError("", "draw ad is null");
            return;
        }
        KsDrawAd ad = adList.get(0);
        request.onReceived();
        ad.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                request.onClick();
            }

            @Override
            public void onAdShow() {
                request.onExposed();
            }

            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onVideoPlayEnd() {
            }

            @Override
            public void onVideoPlayError() {
                request.onError("", "draw video play error");
            }
        });
        AdInfo3 info = new AdInfo3(AdEngine.instance().getApplication(), request);
        info.setData(ad);
        info.setMediaView(ad.getDrawView(AdEngine.instance().getApplication()));
        request.onNativeLoaded(info);
    }
}
