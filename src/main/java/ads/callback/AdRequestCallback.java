/*
 * Declares callbacks for when an ad load starts, when it completes with a response code, and for a
 * result with a message.
 */
package ads.callback;

import android.content.Context;

import app.sdk.core.ads.api.model.AdLoadedInfo;

public interface AdRequestCallback {
    void onAdResult(boolean success, String message);
    void onAdLoaded(int responseCode, AdLoadedInfo adLoadedInfo);
    void onAdLoadStart(Context context, String adUnitId);
}
