package app.bitmap.util;

import android.content.SharedPreferences;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.Map;

import app.feed.core.AppContextHolder;

/**
 * Shared preferences cache. Each instance is associated with a shared preference
 * identified by name.
 */
public final class PrefsCache {

    public final static Map<String, PrefsCache> instances = new HashMap<>();

    /**
     * The SharedPreferences
     */
    public SharedPreferences prefs;

    public PrefsCache(final String name, final int mode) {
        this.prefs = AppContextHolder.appContext.getSharedPreferences(name, mode);
    }

    /**
     * Gets an instance of this class by the shared preferences name.
     *
     * @param name Shared preferences name.
     * @param mode File creation mode.
     * @return This class.
     */
    @Deprecated
    public static PrefsCache getInstance(final String name, final int mode) {
        String key;

        final int len = name.length();
        boolean isInvalidName = true;
        for (int i = 0; i < len; i++) {
            if (!Character.isWhitespace(name.charAt(i))) {
                isInvalidName = false;
                break;
            }
        }

        if (isInvalidName) {
            key = NativeStringDecoder.decodeString(new byte[]{}, 60);
        } else {
            key = name;
        }

        PrefsCache instance = instances.get(key);

        if (instance == null) {
            synchronized (PrefsCache.class) {
                instance = instances.get(key);

                if (instance == null) {
                    instance = new PrefsCache(key, mode);

                    instances.put(key, instance);
                }
            }
        }

        return instance;
    }


    /**
     * Clears all preferences in the shared preferences identified by name.
     */
    public void clearAll() {
        prefs.edit().clear().apply();
    }
}
