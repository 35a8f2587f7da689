// Stand-in for the Pangle "ob" SDK entry point (com.ttshell.sdk.api.config.TTObSdk): only the members the project calls.
package com.ttshell.sdk.api.config;

public final class TTObSdk {
    private static final TTObManager MANAGER = new TTObManager();

    public static TTObManager getAdManager() {
        return MANAGER;
    }

    /** The SDK's ad manager: the project reads its version only. */
    public static final class TTObManager {
        public String getSDKVersion() {
            return "0.0.0-standin";
        }
    }
}
