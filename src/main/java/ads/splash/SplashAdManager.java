package ads.splash;

import android.text.TextUtils;

import app.ads.splash.config.AdConfig;
import app.asset.loader.LogHelper;
import app.startup.StartupManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the splash config that AdController reads (limits, counters, probability, day and night
 * windows) and the activities the splash is not shown over.
 */
public class SplashAdManager {
    public static final String logTag = SplashAdManager.class.getSimpleName();

    // Remote config entry holding the splash config JSON
    public static final String CONFIG_KEY = "splash_config";

    public static AdConfig adConfig;

    private final List<String> ignoredActivities = new ArrayList<>();

    /**
     * Reads the splash config from the remote config; without one the config stays unset and
     * AdController allows no splash.
     */
    public void initSplashAd() {
        String json = StartupManager.getInstanceLazy().decryptValue(CONFIG_KEY);
        if (TextUtils.isEmpty(json)) {
            LogHelper.likeText(logTag, logTag + " no config");
            return;
        }
        try {
            adConfig = new AdConfig(new JSONObject(json));
        } catch (Exception e) {
            LogHelper.logError(logTag, logTag + " bad config", e);
        }
    }

    public void addIgnoredActivities(List<String> names) {
        ignoredActivities.addAll(names);
    }
}
