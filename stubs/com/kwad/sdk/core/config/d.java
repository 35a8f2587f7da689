// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.config.d (obfuscated name): the config holder
// whose initConfigList the SDK's build tool fills with the config classes' init calls (named by @InvokeBy), and
// the config values the interstitial loader reads: the video preload size in KB (zA; negative: whole file, zero:
// none), the video cache kind (Do) and whether ads may go without their video (Ci) - from ConfigHelper.
package com.kwad.sdk.core.config;

public final class d {
    private d() {
    }

    public static int zA() {
        return com.kwad.sdk.core.config.ConfigHelper.getVideoPreCacheSetting().adVideoPreCacheSize;
    }

    public static int Do() {
        return 0;
    }

    public static boolean Ci() {
        return com.kwad.sdk.core.config.ConfigHelper.isLoadWithoutCacheEnabled();
    }
}
