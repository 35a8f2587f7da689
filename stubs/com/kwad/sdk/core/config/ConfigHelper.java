// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.config.ConfigHelper: the video pre-cache setting and
// whether ads may be handed over before their video is cached, from the SDK's remote config (its defaults until
// the config sets them).
package com.kwad.sdk.core.config;

import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;

public final class ConfigHelper {
    private static volatile AdVideoPreCacheConfig sVideoPreCacheSetting = new AdVideoPreCacheConfig();
    private static volatile boolean sLoadWithoutCache;

    private ConfigHelper() {
    }

    public static AdVideoPreCacheConfig getVideoPreCacheSetting() {
        return sVideoPreCacheSetting;
    }

    public static boolean isLoadWithoutCacheEnabled() {
        return sLoadWithoutCache;
    }
}
