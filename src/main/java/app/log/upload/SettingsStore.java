package app.log.upload;

import android.content.Context;
import android.content.SharedPreferences;

import app.applog.AppLogInitConfig;
import app.feed.support.ProcessUtils;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Upload settings the server answers on settings sync (see {@link NetworkUtils#fetchSettings}): retry
 * count and threshold, the time the retries started and how many ran, the upload interval, and the
 * event names the server allows or blocks. The retry count and threshold are the sender's drop rate
 * (out of 10000) and the number of sends allowed per interval, counted from lastTime (attempts so far);
 * the engine's own settings (blocked page keys and event names, the last settings answer) sit beside
 * them.
 */
public class SettingsStore {
    public SharedPreferences prefs;
    public int retryCount;
    public int threshold;
    public long lastTime;
    public int attempts;
    public long intervalMs;
    public final Set<String> allowedKeys = new HashSet<>();
    public final Set<String> blockedKeys = new HashSet<>();
    public SharedPreferences cachePrefs;
    public final Set<String> blockedPageKeys = new HashSet<>();
    public final Set<String> blockedEventNames = new HashSet<>();
    public JSONObject cachedConfig;
    public boolean mode;
    public int mergeMode;
    public Context context;
    public AppLogInitConfig config;
    public JSONObject syncConfig;

    public SettingsStore() {
    }

    // The engine's settings: its preferences and the SDK's init config.
    public SettingsStore(Context context, AppLogInitConfig config, SharedPreferences prefs, SharedPreferences cachePrefs) {
        this.context = context;
        this.config = config;
        this.prefs = prefs;
        this.cachePrefs = cachePrefs;
    }

    public boolean isMainProcess() {
        return ProcessUtils.isMainProcess(context);
    }

    // The app's version name, kept with the settings to tell an update.
    public String currentVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    // The AB config the sync answered (null when sync is off).
    public void setSyncConfig(JSONObject config) {
        this.syncConfig = config;
    }

    // The server's interval; a minute (the settings sync's default batch interval) until it sets one.
    public long getInterval() {
        return intervalMs > 0 ? intervalMs : 60000L;
    }
}
