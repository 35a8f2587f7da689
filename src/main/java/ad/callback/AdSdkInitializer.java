/*
 * Starts the ad SDK with a config that carries only the given app id, using the ad engine's
 * application as its context. The initialized flag is set only in the success callback. After a
 * success, later calls return at once; a failure is only logged, so the next init call tries
 * again.
 */
package ad.callback;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.velraria.probe.HeadlineAdapter;

import app.asset.loader.LogHelper;
import sdk.core.ads.engine.AdEngine;

/** Starts the Pangle SDK once, with the app id the ad config names for it. */
public class AdSdkInitializer {
    private static final AdSdkInitializer INSTANCE = new AdSdkInitializer();
    private boolean initialized;

    public static AdSdkInitializer getInstance() {
        return INSTANCE;
    }

    public synchronized void init(String appId) {
        if (initialized) {
            return;
        }
        TTAdConfig config = new TTAdConfig.Builder().appId(appId).build();
        TTAdSdk.init(AdEngine.instance().getApplication(), config, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                initialized = true;
                LogHelper.logDebug(HeadlineAdapter.TAG, "init " + appId);
            }

            @Override
            public void fail(int code, String message) {
                LogHelper.logDebugMessage(HeadlineAdapter.TAG, code + " " + message);
            }
        });
    }
}
