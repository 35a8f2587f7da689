package ads.sdk.core.app.config;

import java.util.concurrent.ConcurrentHashMap;

/** Names the host gives to the ad layer's config entries; empty when not given. */
public final class ConfigKeys {
    private static final ConfigKeys INSTANCE = new ConfigKeys();
    private final ConcurrentHashMap<String, String> keys = new ConcurrentHashMap<>();

    public static ConfigKeys getInstance() {
        return INSTANCE;
    }

    public String get(String key) {
        String value = keys.get(key);
        return value == null ? "" : value;
    }

    public void put(String key, String value) {
        keys.put(key, value);
    }
}
