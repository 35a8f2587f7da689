package app.log.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

// The engine's device manager: the event header (the SDK's header, AppLog.getHeader) with the ids
// stored in its preferences, the user id, and the AB sync values.
public class EventFilterConfig {
    public final Context context;
    public final SharedPreferences prefs;
    public final SettingsStore settingsStore;
    public final IdCache store;
    public String pendingKey;
    public int seq;
    public int mode;
    public String extra;
    public String syncId;
    public String syncKey;
    public JSONObject syncData;
    private final JSONObject header;

    public EventFilterConfig(Context context, SettingsStore settingsStore, SharedPreferences prefs) {
        this.context = context;
        this.settingsStore = settingsStore;
        this.prefs = prefs;
        this.store = new IdCache(prefs, "device_id");
        this.header = AppLog.getHeader();
        String deviceId = store.currentValue();
        if (!TextUtils.isEmpty(deviceId)) {
            setValue("device_id", deviceId);
        }
    }

    public JSONObject getHeader() {
        return header;
    }

    public String payloadText() {
        return header.toString();
    }

    public void setValue(String key, Object value) {
        try {
            header.put(key, value);
        } catch (JSONException e) {
            Logger2.log(key, e);
        }
    }

    public void clearKey(String key) {
        header.remove(key);
    }

    // The header is read from the stored ids when the manager is made.
    public boolean isReady() {
        return true;
    }

    public String deviceId() {
        return header.optString("device_id", "");
    }

    // Non-zero once the device has an id (events wait for it).
    public int getEventCount() {
        return TextUtils.isEmpty(deviceId()) ? 0 : 1;
    }

    public String getUserId() {
        return header.optString("user_unique_id", null);
    }

    // Whether the user id changed.
    public boolean setUserId(String userId) {
        if (TextUtils.equals(userId, getUserId())) {
            return false;
        }
        if (userId == null) {
            header.remove("user_unique_id");
        } else {
            setValue("user_unique_id", userId);
        }
        return true;
    }

    public int getSeq() {
        return seq;
    }

    public int getMode() {
        return mode;
    }

    public String getExtra() {
        return extra;
    }

    // The ids the deferred-link upload sends (AnalyticsUploader): the header and the device id.
    public DeviceParams deviceParams() {
        return new DeviceParams(header, deviceId(), null, null, null);
    }

    public int versionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public void setSyncId(String syncId) {
        this.syncId = syncId;
    }

    public void setSyncKey(String syncKey) {
        this.syncKey = syncKey;
    }

    public void setSyncData(JSONObject syncData) {
        this.syncData = syncData;
    }
}
