/*
 * Receives Kuaishou splash-screen load results for a SplashAdLoader and logs each one. It reports
 * ERROR or LOADED events under "kuaishou", tagged with the loader's static splashId. A non-null ad
 * is passed to the owner's onAdLoaded before LOADED is reported. A null ad is reported as an
 * error, just like an SDK load failure.
 */
package app.ads.kuaishou;

import ads.adapter.base.AdRequest;
import app.asset.loader.LogHelper;
import com.kuaishou.adapter.KuaishouAdapter;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

public class SplashAdListener implements KsLoadManager.SplashScreenAdListener {
    public final SplashAdLoader owner;

    public SplashAdListener(SplashAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KSSpalsh   Splash load failed;errorCode=" + errorCode + ",errorMsg=" + errorMsg);
        // The error code and message go only to the log; the report carries just the event and
        // splashId.
        AdRequest.report("kuaishou", AdRequest.Event.ERROR, SplashAdLoader.splashId);
    }

    @Override
    public void onRequestResult(int i) {
        LogHelper.logDebug(KuaishouAdapter.TAG, "KSSpalsh   Splash onRequestResult " + i);
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
        if (ksSplashScreenAd != null) {
            // The first two arguments are null; only the splash ad itself is supplied.
            owner.onAdLoaded(null, null,ksSplashScreenAd);
            AdRequest.report("kuaishou", AdRequest.Event.LOADED, SplashAdLoader.splashId);
        } else {
            LogHelper.logDebug(KuaishouAdapter.TAG, "KSSpalsh   Splash loaded,but is not ready");
            AdRequest.report("kuaishou", AdRequest.Event.ERROR, SplashAdLoader.splashId);
        }
    }
}
