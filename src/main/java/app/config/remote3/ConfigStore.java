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

    /** The config that carries the route settings: the current one. */
    @Nullable
    public RemoteConfig getRouteConfig() {
        return currentConfig;
    }
}
