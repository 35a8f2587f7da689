package ad.sdk.core;

import android.app.Application;
import android.content.Context;

import app.adconfig.AdConfig;
import app.adconfig.XmlConfig;
import app.ads.base.lifecycle.manager.AdLoadState;
import app.ads.base.lifecycle.manager.AdStage;

/**
 * The ad SDK core's shared state that the analytics and reporting code reads: the application and its
 * context, kept when the application attaches and is created.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private Application application;
    private Context context;
    private boolean logEnabled;
    private AdConfig adConfig;
    private String lastAd = "";
    private String loadSource = "";
    private String loadLabel = "";
    private int loadFlags;
    private android.app.Activity currentActivity;
    private final java.util.List<DeviceIdCallback> callbacks = new java.util.ArrayList<>();
    private final java.util.List<StateChangeListener> splashListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Hears the device ids (IMEI, OAID), once, when the application is created. */
    public interface DeviceIdCallback {
        void onDeviceIds(String imei, String oaid);
    }

    /** Hears each change of the SDK's splash state: the stage reached and how its load went. */
    public interface StateChangeListener {
        void onStateChanged(AdStage stage, AdLoadState state);
    }

    public static AdManager sharedInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return context;
    }

    /** The activity on top, as the ad SDK host's activity tracker saw it last. */
    public android.app.Activity getLastActivity() {
        return sdk.core.base.host.activity.ActivityTracker.getInstance().getTopActivity();
    }

    /** Makes sure the application is known before an ad loads: the ad engine keeps it from the app start. */
    public void prepare() {
        if (application == null) {
            application = sdk.core.ads.engine.AdEngine.instance().getApplication();
            if (context == null) {
                context = application;
            }
        }
    }

    public void applicationAttachBaseContext(Application application, Context context) {
        this.application = application;
        this.context = context;
    }

    public void applicationOnCreate(Application application) {
        this.application = application;
        if (this.context == null) {
            this.context = application.getApplicationContext();
        }
        java.util.List<DeviceIdCallback> waiting = new java.util.ArrayList<>(callbacks);
        callbacks.clear();
        for (DeviceIdCallback callback : waiting) {
            notifyIds(callback);
        }
    }

    /** Called once: at once when the application is already created, else when it is. */
    public void addCallback(DeviceIdCallback callback) {
        if (application != null) {
            notifyIds(callback);
        } else {
            callbacks.add(callback);
        }
    }

    private void notifyIds(DeviceIdCallback callback) {
        callback.onDeviceIds(com.velraria.probe.DeviceInfo.getLegacyDeviceId(), com.velraria.probe.DeviceInfo.getSettingsId());
    }

    /** Keeps the source and label the ad loads are reported under (from the remote config or attribution). */
    public void reportLoadAd(String source, String label, int flags) {
        loadSource = source;
        loadLabel = label;
        loadFlags = flags;
    }

    public void saveLastAd(String token) {
        lastAd = token;
    }

    public String getLastAd() {
        return lastAd;
    }

    /** The placements config, loaded once from the app's assets or the SDK's XML config file. */
    public AdConfig getAdConfig() {
        if (adConfig == null && context != null) {
            adConfig = AdConfig.loadConfig(context);
        }
        return adConfig;
    }

    /** The app settings of the SDK's XML config file (name, author, summary, address), or null when there is none. */
    public XmlConfig getSplashConfig() {
        return context == null ? null : XmlConfig.parse2(AdConfig.readConfigXml(context));
    }

    public void setLogEnabled(boolean enabled) {
        this.logEnabled = enabled;
    }

    /** Starts the SDK core: the application is taken from the ad engine when not yet known. */
    public void init() {
        prepare();
    }

    /** Whether the SDK may show ads: the mediation layer reads it as its ready state, and the splash listeners hear it. */
    public void setCanShowAds(boolean canShowAds) {
        ads.adapter.common.sdk.core.AdManager.sharedInstance().setReady(canShowAds);
        if (!canShowAds) {
            return;
        }
        for (StateChangeListener listener : splashListeners) {
            listener.onStateChanged(AdStage.READY, AdLoadState.READY);
        }
    }

    /** The activity in front: the one last created or resumed, until it pauses. */
    public void setCurrentActivity(android.app.Activity activity) {
        currentActivity = activity;
    }

    public void activityOnCreate(android.app.Activity activity) {
        currentActivity = activity;
    }

    public void activityOnResume(android.app.Activity activity) {
        currentActivity = activity;
    }

    public void activityOnPause(android.app.Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public void addSplashListener(StateChangeListener listener) {
        splashListeners.add(listener);
    }
}
