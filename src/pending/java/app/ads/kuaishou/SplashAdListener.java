package app.ads.kuaishou;

import ads.adapter.base.AdRequest;
import app.log.AppLogger;
import com.kuaishou.adapter.KuaishouAdapter;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * Reports each splash load outcome as a kuaishou SUCCESS or FAILURE event under the SPLASH type.
 */
public class SplashAdListener implements KsLoadManager.SplashScreenAdListener {
    public final SplashAdLoader owner;

    public SplashAdListener(SplashAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        AppLogger.logDebug(KuaishouAdapter.TAG, "KSSpalsh   Splash load failed;errorCode=" + errorCode + ",errorMsg=" + errorMsg);
        AdRequest.reportEvent("kuaishou", AdRequest.AdEvent.FAILURE, SplashAdLoader.SPLASH);
    }

    @Override
    public void onRequestResult(int i) {
        AppLogger.logDebug(KuaishouAdapter.TAG, "KSSpalsh   Splash onRequestResult " + i);
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
        // A null ad counts as a failed load, not a success.
        if (ksSplashScreenAd != null) {
            // The owner receives the ad before the success event is reported.
            owner.onAdLoaded(null, null,ksSplashScreenAd);
            AdRequest.reportEvent("kuaishou", AdRequest.AdEvent.SUCCESS, SplashAdLoader.SPLASH);
        } else {
            AppLogger.logDebug(KuaishouAdapter.TAG, "KSSpalsh   Splash loaded,but is not ready");
            AdRequest.reportEvent("kuaishou", AdRequest.AdEvent.FAILURE, SplashAdLoader.SPLASH);
        }
    }
}
