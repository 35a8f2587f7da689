/*
 * Reads and writes int values in the ad SDK's private preferences file, opened on each call
 * through the context that AdManager holds, so that context must be set first. Writes use apply,
 * which updates memory at once and saves to disk in the background.
 */
package ad.sdk.common.tools.misc;

import android.content.Context;
import android.content.SharedPreferences;

import ad.sdk.core.AdManager;

/** The ad SDK's own small counters, kept in its preferences file. */
public final class SpUtil {
    private static final String FILE = "ad_sdk_sp";

    private SpUtil() {
    }

    private static SharedPreferences prefs() {
        return AdManager.sharedInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
