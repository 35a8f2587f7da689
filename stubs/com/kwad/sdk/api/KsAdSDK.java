// Stand-in for the Kuaishou ad SDK's public entry com.kwad.sdk.api.KsAdSDK: its load manager. The stand-in's
// loads answer on the main looper: a scene without a position id fails through the listener's onError; any
// other gets placeholder ads (see PlaceholderLoadManager).
package com.kwad.sdk.api;

public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new PlaceholderLoadManager();

    private KsAdSDK() {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
