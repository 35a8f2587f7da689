/*
 * Declares loading, preloading and showing ads for an activity and ad unit id, plus reporting
 * events tagged with a network.
 */
package ads.callback;

import android.app.Activity;
import android.content.Context;

public interface AdDisplay {
    void loadAd(Activity activity, String adUnitId);
    void showAd(Activity activity, String adUnitId, String scene);
    void preloadAd(Activity activity, String adUnitId);
    void reportEvent(Context context, String eventType, String event, String adNetwork);
}
