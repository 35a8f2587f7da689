/*
 * Wraps one process-wide SharedPreferences file with static typed getters and setters, and keeps
 * an in-memory map in front of string reads for the adid, distinct_id and android_id keys. The
 * constructor must run before any static method, because each of them dereferences preferences;
 * later constructions keep the first file. Writes use apply, which updates the in-memory
 * preferences at once and persists to disk asynchronously.
 */
package analytics.event.payload;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import sdk.referrer.CheckUtil;

public class PreferenceStore {
    public static SharedPreferences preferences;
    public static PreferenceStore instance;
    /**
     * Cache of string values; getCachedString answers from it only for adid, distinct_id and
     * android_id.
     */
    public static HashMap<String, String> adIdCache = new HashMap<>();

    public PreferenceStore(Context context) {
        if (preferences == null) {
            preferences = context.getApplicationContext().getSharedPreferences("solar_engine_sp", Context.MODE_PRIVATE);
        }
    }

    /**
     * Stores the value; for the three cached keys, a value that CheckUtil.isNotEmpty accepts also
     * refreshes the cache, while a rejected one leaves any earlier cached entry in place, and
     * getCachedString keeps returning that entry.
     */
    public static void putString2(String key, String value) {
        if ((key.equals("adid") || key.equals("distinct_id") || key.equals("android_id"))
                && CheckUtil.isNotEmpty(key) && CheckUtil.isNotEmpty(value)) {
            adIdCache.put(key, value);
        }
        preferences.edit().putString(key, value).apply();
    }

    public static long getLong(String key) {
        return preferences.getLong(key, -1);
    }

    public static long getLongWithDefault(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public static String getString(String key) {
        return preferences.getString(key, "");
    }

    public static void putInt2(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static String getCachedString(String key, String defaultValue) {
        if ((key.equals("adid") || key.equals("distinct_id") || key.equals("android_id"))
                && adIdCache.containsKey(key)) {
            return adIdCache.get(key);
        } else {
            String value = preferences.getString(key, defaultValue);
            if (CheckUtil.isNotEmpty(value)) {
                adIdCache.put(key, value);
            }
            return value;
        }
    }

    public static void putLong2(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public static void putBoolean2(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }
}
