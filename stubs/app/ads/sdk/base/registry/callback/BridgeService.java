// Stand-in for the ad mediation SDK's splash bridge contract: the SDK looks its implementation up by
// this type in the service table (com.velraria.probe.ServiceRegistry) and asks it about splash limits,
// counters and timing; only the members the app's implementation (ads.splash.BridgeServiceImpl) has.
package app.ads.sdk.base.registry.callback;

import android.app.Activity;
import android.widget.FrameLayout;

import app.ads.base.support.callback.listener.AdItem;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

public interface BridgeService {
    int getStatus(String adUnitId);

    int getAdCount(String adUnitId, String placement);

    void release();

    int getConfigValue(String adUnitId, String placement);

    boolean isEnabled(String adUnitId);

    boolean canShowAd(boolean force, String adUnitId, String placement);

    void setOption(int option, String value);

    void showAdForActivity(WeakReference<Activity> activityRef, int placement, String adUnitId, String format);

    void reportError(int adType, String adUnitId, String errorMessage);

    boolean isReady();

    void onAdEvent(AdItem adItem, int placement, String adUnitId, String format);

    void clearCache();

    JSONObject getAdInfo(String adUnitId, boolean isPreview);

    void setKeywords(List<String> keywords);

    void attachBanner(FrameLayout banner);
}
