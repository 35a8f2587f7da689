// Stand-in for the Pangle SDK entry point (com.bytedance.sdk.openadsdk.TTAdSdk): only the members the project calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdManager sManager;
    private static TTAdConfig sConfig;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static synchronized void init(Context context, TTAdConfig config) {
        sConfig = config;
        TTAppContextHolder.setContext(context);
        sManager = new TTAdManager(context.getApplicationContext());
    }

    /**
     * Here the callback runs before this returns and fails only on a missing app id; the SDK sets
     * up asynchronously and calls back later.
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (config == null || config.getAppId() == null || config.getAppId().isEmpty()) {
            callback.fail(4000, "app id is empty");
            return;
        }
        init(context, config);
        callback.success();
    }

    public static synchronized boolean isInitSuccess() {
        return sManager != null;
    }

    public static synchronized TTAdManager getAdManager() {
        return sManager;
    }

    public static synchronized void updateAdConfig(TTAdConfig config) {
        sConfig = config;
    }

    public static synchronized TTAdConfig getAdConfig() {
        return sConfig;
    }
}
