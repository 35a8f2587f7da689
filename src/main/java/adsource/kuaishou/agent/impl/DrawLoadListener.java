/*
 * Handles the load of one draw ad. Draw ads are given to their request at once as native data
 * rather than stored in an agent. The first ad is wrapped in a new AdInfo3 on the application
 * context, with the ad as its data and its draw view as the media view. The ad's click, show and
 * play error are forwarded, and its playback start and end are ignored.
 */
package adsource.kuaishou.agent.impl;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

import ads.adapter.base.AdRequest;
import app.ad.view2.AdInfo3;
import sdk.core.ads.engine.AdEngine;

/** Hands the draw ad loaded for a request to it as native ad data whose media view is the ad's view. */
public class DrawLoadListener extends KsLoadListener implements KsLoadManager.DrawAdListener {

    public DrawLoadListener(AdRequest request) {
        super(request, "KSAgent     Draw load failed");
    }

    @Override
    public void onDrawAdLoad(List<KsDrawAd> adList) {
        KsDrawAd ad = first(adList, "draw");
        if (ad == null) {
            return;
        }
        request.onReceived();
        // The interaction listener is set before the view is built and handed over, so shows and
        // clicks during display reach the request.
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
                // The SDK gives no code here, so an empty code and a fixed message are sent.
                request.onError("", "draw video play error");
            }
        });
        // A new AdInfo3 is made for each load, bound to the application context and the request.
        AdInfo3 info = new AdInfo3(AdEngine.instance().getApplication(), request);
        info.setData(ad);
        // The SDK's draw view becomes the media view, so the native ad shows the SDK's own
        // rendering.
        info.setMediaView(ad.getDrawView(AdEngine.instance().getApplication()));
        request.onNativeLoaded(info);
    }
}
