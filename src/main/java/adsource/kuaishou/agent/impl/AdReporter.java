package adsource.kuaishou.agent.impl;

import android.content.Context;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

import ads.adapter.base.AdRequest;
import app.ad.view2.AdInfo3;
import app.asset.loader.LogHelper;
import com.kuaishou.adapter.KuaishouAdapter;
import sdk.core.ads.engine.AdEngine;

/**
 * Hands the feed (template) ad loaded for a request to it as native ad data whose media view is the ad's
 * view; the ad's show, click and dislike reach the request.
 */
public class AdReporter implements KsLoadManager.FeedAdListener {
    public final AdRequest request;
    public final AdInfo3 info;

    public AdReporter(AdRequest request, AdInfo3 info) {
        this.request = request;
        this.info = info;
    }

    @Override
    public void onError(int code, String msg) {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KSAgent     Feed load failed,code=" + code + ",msg=" + msg);
        request.onError(String.valueOf(code), msg);
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> adList) {
        if (adList == null || adList.isEmpty()) {
            request.onError("", "feed ad is null");
            return;
        }
        KsFeedAd ad = adList.get(0);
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
        if (request.isBidding()) {
            request.setEcpm(ad.getECPM());
        }
        request.onNativeLoaded(info);
    }
}
