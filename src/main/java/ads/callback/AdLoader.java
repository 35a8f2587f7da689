/*
 * Declares a loader that reports its ad type, takes a placement, ad unit id and request, and
 * exposes load, show, timeout, debug and listener settings.
 */
package ads.callback;

import android.content.Context;

import app.sdk.core.ads.api.model.AdRequest;
import app.sdk.core.ads.api.model.user.UserInfoUpdateListener;

public interface AdLoader {
    void init(Context context);
    int getAdType();
    void requestAd(String placement, String adUnitId, AdRequest request);
    void load();
    void show();
    void setTimeout(int timeoutMs);
    void setDebug(boolean debug);
    String getAdId(String adUnitId);
    void setListener(UserInfoUpdateListener listener);
}
