package app.log.upload;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Upload settings the server answers on settings sync (see {@link NetworkUtils#fetchSettings}): retry
 * count and threshold, the time the retries started and how many ran, the upload interval, and the
 * event names the server allows or blocks.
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
}
