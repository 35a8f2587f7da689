/*
 * Declares a broad ad controller covering showing ads per activity, enable and ready checks, error
 * and event reporting, per-scene counts, config and option values, banner attachment, ad info as
 * JSON, and cache clearing and release.
 */
package ads.callback;

import android.app.Activity;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

import app.sdk.core.ads.api.model.AdEventListener;

public interface AdManager {
    /**
     * The activity arrives inside a WeakReference, so holding this argument does not by itself
     * keep the activity from being garbage collected.
     */
    void showAdForActivity(WeakReference<Activity> activity, int adType, String scene, String adUnitId);
    void release();
    boolean isEnabled(String adUnitId);
    boolean checkState(boolean preloadEnabled, String state, String message);
    void reportError(int code, String errorMessage, String networkName);
    int getAdCount(String adType, String scene);
    void setKeywords(List<String> keywords);
    void onAdEvent(AdEventListener listener, int type, String event, String adNetwork);
    int getConfigValue(String key, String fallback);
    void setOption(int option, String value);
    int getStatus(String state);
    void attachBanner(FrameLayout container);
    boolean isReady();
    JSONObject getAdInfo(String adUnitId, boolean debug);
    void clearCache();
}
