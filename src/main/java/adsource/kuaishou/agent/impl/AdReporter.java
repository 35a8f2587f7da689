package adsource.kuaishou.agent.impl;

import android.content.Context;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

import ads.adapter.base.AdRequest;
import app.ad.view2.AdInfo3;
import sdk.core.ads.engine.AdEngine;

/**
 * Hands the feed (template) ad loaded for a request to it as native ad data whose media view is the ad's
 * view; the ad's show, click and dislike reach the request.
 */
public class AdReporter extends KsLoadListener implements KsLoadManager.FeedAdListener {
    public final AdInfo3 info;

    public AdReporter(AdRequest request, AdInfo3 info) {
        super(request, "KSAgent     Feed load failed");
        this.info = info;
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> adList) {
        KsFeedAd ad = first(adList, "feed");
        if (ad == null) {
            return;
        }
        request.onReceived();
        ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                request.onClick();
            }

            @Override
            public void onAdShow() {
                request.onExposed();
            }

            @Override
            public void onDislikeClicked() {
                request.onClose();
            }
        });
        Context context = AdEngine.instance().getApplication();
        info.setData(ad);
        info.setMediaView(ad.getFeedView(context));
        bid(ad.getECPM());
        request.onNativeLoaded(info);
    }
}
