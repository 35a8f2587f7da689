package ads.adapter.base;

import android.app.Application;

import app.ad.view2.AdInfo2;
import sdk.core.ads.engine.AdEngine;

/**
 * The mediation core as the ad helpers see it: the native ad a request loaded (through the
 * network adapter AdManager2 finds for it) and the application the ad engine keeps.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager instance() {
        return INSTANCE;
    }

    public AdInfo2 getAdInfo(AdRequest request) {
        return AdManager2.shared().getAdInfo(request);
    }

    public Application getApplication() {
        return AdEngine.instance().getApplication();
    }
}
