/*
 * Opens the url named in a JSON config with an ACTION_VIEW intent from the engine's activity.
 */
package ads.sdk.adapter.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.ads.engine.AdEngine;

/** Shows a web ad: opens the page its config names. */
public final class WebViewAds {
    private WebViewAds() {
    }

    public static void show(String type, String config) throws JSONException {
        // A missing url reads as empty, and text that is not JSON throws JSONException to the
        // caller.
        String url = new JSONObject(config).optString("url");
        Activity activity = AdEngine.instance().findActivity();
        if (activity != null && !TextUtils.isEmpty(url)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
