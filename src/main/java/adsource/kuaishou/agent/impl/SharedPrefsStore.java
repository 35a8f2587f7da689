/*
 * Handles the load of one Kuaishou splash request. The SDK hands over a single ad, not a list, so
 * this class checks for null itself. The loaded splash goes to the splash agent, then the request
 * is told it is received, given its bid and marked ready.
 */
package adsource.kuaishou.agent.impl;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

import ads.adapter.base.AdRequest;
import app.ads.kuaishou.SplashAdLoader;
import app.asset.loader.LogHelper;
import com.kuaishou.adapter.KuaishouAdapter;

/** Keeps the splash loaded for a request in the splash agent and tells the request it is ready. */
public class SharedPrefsStore extends KsLoadListener implements KsLoadManager.SplashScreenAdListener {
    public final SplashAdLoader agent;

    public SharedPrefsStore(SplashAdLoader agent, AdRequest request) {
        // The three-argument constructor sets both log texts, so a failure logs as the first text,
        // then the code, then ",errorMsg=", then the message.
        super(request, "KSSpalsh   Splash load failed;errorCode=", ",errorMsg=");
        this.agent = agent;
    }

    @Override
    public void onRequestResult(int adNumber) {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KSSpalsh   Splash onRequestResult " + adNumber);
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
        // first is not used because there is no list.
        if (splashScreenAd == null) {
            request.onError("", "splash ad is null");
            return;
        }
        request.onReceived();
        // The agent gets the request and the ad, with null as the middle argument.
        agent.onAdLoaded(request, null, splashScreenAd);
        bid(splashScreenAd.getECPM());
        // Ready is reported only after the agent has the ad and any bid price is set.
        request.onReady();
    }
}
