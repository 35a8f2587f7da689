/*
 * Static store for SDK setup values such as ids, key, channel, logging and controllers, which
 * other code reads. getPrivacyController returns the configured controller or a shared default.
 */
package app.feed.core;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPPrivacyController;
import com.bytedance.sdk.dp.IDPToastController;

import app.feed.model.MediaDetails;

public final class SdkSettings {

    public static String sdkVersion;

    public static MediaDetails config;

    public static boolean initialized;

    public static boolean debugEnabled;

    public static int logLevel;

    public static String appId;

    public static String appName;

    public static String secretKey;

    public static String channel;

    public static IDPToastController toastController;

    /**
     * May be null; read it through getPrivacyController to get the fallback.
     */
    public static IDPPrivacyController privacyController;

    public static DPSdkConfig.InitListener initListener;

    public static String packageName;

    public static DPSdkConfig.LuckConfig luckConfig;

    /**
     * Never returns null. With no controller configured, the first call creates
     * DefaultPrivacyController.instance and later calls reuse that object.
     */
    @NonNull
    public static IDPPrivacyController getPrivacyController() {
        IDPPrivacyController controller = privacyController;
        if (controller == null) {
            if (DefaultPrivacyController.instance == null) {
                DefaultPrivacyController.instance = new DefaultPrivacyController();
            }
            controller = DefaultPrivacyController.instance;
        }
        return controller;
    }

    /**
     * Overrides nothing, so it keeps the base IDPPrivacyController behavior.
     */
    public static class DefaultPrivacyController extends IDPPrivacyController {

        public static DefaultPrivacyController instance;
    }
}
