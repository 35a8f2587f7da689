// Stand-in for the Pangle "vk" SDK entry point (com.bykv.vk.openvk.TTVfSdk): only the members the project calls.
// Nothing in the project initialises this SDK, so isInitSuccess stays false.
package com.bykv.vk.openvk;

public final class TTVfSdk {
    private static final TTVfManager MANAGER = new TTVfManager();
    private static TTVfConfig sConfig;
    private static boolean sInitSuccess;

    public static TTVfManager getVfManager() {
        return MANAGER;
    }

    public static synchronized void updateAdConfig(TTVfConfig config) {
        sConfig = config;
    }

    public static synchronized TTVfConfig getAdConfig() {
        return sConfig;
    }

    public static synchronized boolean isInitSuccess() {
        return sInitSuccess;
    }
}
