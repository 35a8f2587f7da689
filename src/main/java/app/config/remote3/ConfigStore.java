package app.config.remote3;

import androidx.annotation.Nullable;

/**
 * Holds the remote config the app has loaded; null until one is loaded.
 */
public final class ConfigStore {
    public static final ConfigStore INSTANCE = new ConfigStore();

    @Nullable
    private static volatile RemoteConfig currentConfig;

    private ConfigStore() {
    }

    @Nullable
    public static RemoteConfig getCurrentConfig() {
        return currentConfig;
    }

    public static void setCurrentConfig(@Nullable RemoteConfig config) {
        currentConfig = config;
    }

    /** The app setting under {@code key}, as the registered config providers give it; "" when unset. */
    public static String getSetting(String key) {
        Object value = app.config4.ConfigStore.config.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** The config that carries the route settings: the current one. */
    @Nullable
    public RemoteConfig getRouteConfig() {
        return currentConfig;
    }
}
