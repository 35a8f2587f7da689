package sdk.core.base.host.settings;

import java.util.concurrent.ConcurrentHashMap;

/** Settings the host hands to the ad engine (for example the adapter list XML). */
public final class Settings {
    private static final Settings INSTANCE = new Settings();
    private final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    public static Settings getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return values.get(key);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }
}
