/*
 * Holds a map from string key to parsed MediaDetails. The map is filled when the singleton is
 * first created, from a JSON object stored in shared preferences, and ConfigCallback later
 * replaces its contents wholesale. getInstance uses double-checked locking on the volatile
 * instance, so concurrent callers share one cache and the stored JSON is parsed once.
 */
package app.ads.config;

import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import app.ads.parse.json.ConfigParser2;
import app.bitmap.util.JsonHelper;
import app.bitmap.util.PrefsCache;
import app.feed.model.MediaDetails;
import app.strings.StringDecoder;

public class SettingsCache {
    public static volatile SettingsCache instance;
    public final Map<String, MediaDetails> configs = new HashMap<>();
    public final PrefsCache prefs;

    public SettingsCache() {
        this.prefs = PrefsCache.getInstance(StringDecoder.decodeString(new byte[]{}, 137),0);
        try {
            String key = NativeStringDecoder.decodeString(new byte[]{}, 132);
            String json = prefs.prefs.getString(key, "");
            if (!TextUtils.isEmpty(json)) {
                JSONObject obj = JsonHelper.parseJsonObject(json);
                if (obj != null) {
                    Iterator<String> keys = obj.keys();
                    while (keys.hasNext()) {
                        // Each top-level key is parsed on its own, and a failure on one entry is
                        // caught here so the remaining keys still load.
                        try {
                            String k = keys.next();
                            JSONObject item = JsonHelper.getJSONObject(obj, k);
                            MediaDetails config = ConfigParser2.parseConfig(item);
                            // Entries with an empty key or a null parse result are dropped.
                            if (!TextUtils.isEmpty(k) && config != null) {
                                configs.put(k, config);
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public static SettingsCache getInstance() {
        if (instance == null) {
            synchronized (SettingsCache.class) {
                if (instance == null) {
                    instance = new SettingsCache();
                }
            }
        }
        return instance;
    }


}
