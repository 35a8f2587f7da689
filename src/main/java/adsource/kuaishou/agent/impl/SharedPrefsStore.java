package adsource.kuaishou.agent.impl;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

import ads.adapter.base.AdRequest;
import app.ads.kuaishou.SplashAdLoader;
import app.asset.loader.LogHelper;
import com.kuaishou.adapter.KuaishouAdapter;

/** Keeps the splash loaded for a request in the splash agent and tells the request it is ready. */
public class SharedPrefsStore implements KsLoadManager.SplashScreenAdListener {
    public final SplashAdLoader agent;
    public final AdRequest request;

    public SharedPrefsStore(SplashAdLoader agent, AdRequest request) {
        this.agent = agent;
        this.request = request;
    }

    @Override
    public void onError(int code, String msg) {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KSSpalsh   Splash load failed;errorCode=" + code + ",errorMsg=" + msg);
        request.onError(String.valueOf(code), msg);
    }

    @Override
    public void onRequestResult(int adNumber) {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KSSpalsh   Splash onRequestResult " + adNumber);
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
        if (splashScreenAd == null) {
            request.onError("", "splash ad is null");
            return;
        }
        request.onReceived();
        agent.onAdLoaded(request, null, splashScreenAd);
        if (request.isBidding()) {
            request.setEcpm(splashScreenAd.getECPM());
        }
        request.onReady();
    }
}
