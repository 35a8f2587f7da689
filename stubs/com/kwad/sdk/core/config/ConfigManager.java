// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.config.ConfigManager: the switches of the SDK's
// remote config that the reward page reads (off until the config turns them on).
package com.kwad.sdk.core.config;

public final class ConfigManager {
    private static volatile boolean sDelayedActionEnabled;

    private ConfigManager() {
    }

    public static boolean isDelayedActionEnabled() {
        return sDelayedActionEnabled;
    }

    public static void setDelayedActionEnabled(boolean enabled) {
        sDelayedActionEnabled = enabled;
    }
}
