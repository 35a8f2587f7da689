/*
 * Reads and writes single values in private SharedPreferences files, looking up the named file on
 * every call through the app-wide context in AppContextHolder. The setters use apply(), so a read
 * straight after a set already sees the new value, while the disk write finishes in the
 * background.
 */
package app.asset.loader;

import android.content.Context;
import android.content.SharedPreferences;

import app.activity.tracker.util.AppContextHolder;

/**
 * Values kept in the app's named preference files: each call names the file, then the key.
 */
public final class PrefsStore {

    private PrefsStore() {
    }

    /**
     * AppContextHolder must already hold a context before any method here is called.
     */
    private static SharedPreferences prefs(String file) {
        return AppContextHolder.INSTANCE.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * The default comes back when the key is absent. A key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static String getString(String file, String key, String defaultValue) {
        return prefs(file).getString(key, defaultValue);
    }

    public static void setString(String file, String key, String value) {
        prefs(file).edit().putString(key, value).apply();
    }

    public static int getInt(String file, String key, int defaultValue) {
        return prefs(file).getInt(key, defaultValue);
    }

    public static void setInt(String file, String key, int value) {
        prefs(file).edit().putInt(key, value).apply();
    }

    public static long getLong(String file, String key, long defaultValue) {
        return prefs(file).getLong(key, defaultValue);
    }

    public static void setLong(String file, String key, long value) {
        prefs(file).edit().putLong(key, value).apply();
    }

    public static void setBoolean(String file, String key, boolean value) {
        prefs(file).edit().putBoolean(key, value).apply();
    }

    public static boolean contains(String file, String key) {
        return prefs(file).contains(key);
    }

    /** Keeps the latest value recorded under the key. */
    public static void recordEvent(String file, String key, String value) {
        setString(file, key, value);
    }
}
