package adsdk.ads.core.adapter;

import java.util.List;

import ads.adapter.base.ActivityHost;
import ads.adapter.base.AdRequest;
import app.ad.view2.AdInfo2;
import sdk.core.ads.engine.AdEngine;
import sdk.core.ads.engine.HandlerRegistry;
import sdk.core.ads.handler.AdHandler;

/**
 * The ad view manager's view of the engine: the loaded requests by id and by group, the served ad of a
 * request, and the host an ad view is shown in when the caller gives none.
 */
public class AdRegistry {
    private static final AdRegistry INSTANCE = new AdRegistry();

    public static AdRegistry getInstance() {
        return INSTANCE;
    }

    /** The host the engine shows the request's views in (its container in the current activity). */
    public ActivityHost getAdInfo(AdRequest request) {
        return AdEngine.instance().createAction(request);
    }

    /** The requests named in a group text (several request texts joined), or null for no group. */
    public List<AdRequest> getAdRequestsByGroup(String group) {
        return AdEngine.instance().getItems(group);
    }

    /** The loaded request with this id, null when none is loaded under it. */
    public AdRequest findRequestById(int id) {
        AdHandler handler = HandlerRegistry.getInstance().getHandler(id);
        return handler != null ? handler.getItem() : null;
    }

    /** The ad the network served for the request, null while none is. */
    public AdInfo2 createPendingAd(AdRequest request) {
        return request.getNativeAd();
    }
}
