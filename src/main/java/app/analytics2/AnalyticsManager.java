/*
 * Collects app events, adds shared fields to each one, and sends each event to an immediate
 * upload, a local store, or a buffer used before setup finishes. A lazily created singleton holds
 * the context, the initialized flag and two timestamps. recordEvent first lets tryHandleEvent
 * consume an event and then adds common fields through fillCommonInfo. Until initialize succeeds,
 * events are buffered through ConfigStore; after that they go to SessionStats and then to
 * sendIfAllowed or the uploader's local store, and a batch upload starts once 30 events are
 * stored. The activity callbacks time foreground periods for IBase activities and pass each
 * duration to SessionStats.
 */
package app.analytics2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.lib.codec.text.decode.StringDecoder;
import app.lib.strings.debug.StringAppender;
import app.asset.loader.KvStore;
import app.asset.loader.LogHelper;
import app.asset.loader.NtpClock;
import com.velraria.probe.DeviceInfo;
import app.net.ConfigStore;
import app.analytics.store.AnalyticsUploader;
import com.qq.e.base.IBase;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AnalyticsManager {

    /**
     * Set only after every step in initialize has finished without throwing, so a failed setup
     * leaves it false and the next call to initialize runs the whole sequence again.
     */
    private boolean initialized = false;
    public Context context;

    /**
     * Zero means no foreground period is being timed; markSessionStart and onActivityResumed set
     * it only while it is zero, and onActivityPaused clears it.
     */
    private long foregroundStartTime = 0;
    public long sessionStartTime = 0;

    private AnalyticsManager() { }
    private static AnalyticsManager instance;
    /**
     * Created on the first call; every later caller gets the same instance and its shared state.
     */
    public static AnalyticsManager getInstance() {
        if (instance == null) instance = new AnalyticsManager();
        return instance;
    }

    /**
     * A true result means the event went straight to uploadPayload; a false result tells
     * recordEvent to store the event locally instead.
     */
    private boolean sendIfAllowed(String eventName, Map<String, Object> eventData) {
        if (RemoteConfig.getInstance().isInAllowList(eventName)) {
            AnalyticsUploader.getInstance().uploadPayload(eventName, eventData);
            return true;
        }
        return false;
    }

    // Returns true when the event is consumed here and must not be recorded normally.
    public boolean tryHandleEvent(String eventName, Map<String, Object> eventData) {
        // A stored flag of 0 consumes every event before the other checks run, so nothing is
        // recorded.
        if (ConfigStore.getInstance().getStoredFlag() == 0) {
            LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 24), StringDecoder.decode(new byte[]{}, 212));
            return true;
        }

        // Defaults to an empty string when the key is absent; the event is consumed only when this
        // value equals the decoded value and RemoteConfig does not block the event name.
        String disableReason = KvStore.getString4(NativeStringDecoder.decode(new byte[]{}, 145), "");
        if (NativeStringDecoder.decode(new byte[]{}, 78).equals(disableReason) && !RemoteConfig.getInstance().isBlocked(eventName)) {
            String tag = NativeStringDecoder.decode(new byte[]{}, 131);
            StringBuilder message = StringAppender.newBuilder(eventName);
            StringAppender.appendDecoded(new byte[]{}, 46, message, disableReason);
            LogHelper.logDebug(tag, message.append(NativeStringDecoder.decode(new byte[]{}, 189)).toString());
            return true;
        }

        // -1 means the event is on no list; any other list type consumes the event after
        // countAndReport has counted it.
        int listType = RemoteConfig.getInstance().getListType(eventName);
        if (listType != -1) {
            String tag = NativeStringDecoder.decode(new byte[]{}, 197);
            StringBuilder message = new StringBuilder();
            StringAppender.appendDecoded(new byte[]{}, 227, message, eventName);
            LogHelper.logDebug(tag, message.append(NativeStringDecoder.decode(new byte[]{}, 71)).append(eventData).toString());
            RemoteConfig.getInstance().countAndReport(listType, eventName, eventData);
            return true;
        }

        return false;
    }

    /**
     * sessionStartTime is overwritten on every call, but a foreground period that is already being
     * timed is not restarted.
     */
    public void markSessionStart() {
        sessionStartTime = NtpClock.getInstance().now().getTime();
        if (foregroundStartTime == 0) {
            foregroundStartTime = NtpClock.getInstance().now().getTime();
        }
    }

    public void recordFirstLaunch() {
        // A stored value of 0 counts as absent, so the current time is written only once and later
        // calls keep the first value.
        long firstTime = KvStore.getLong3(StringDecoder.decode(new byte[]{}, 209), 0L);
        if (firstTime == 0) {
            KvStore.putLong4(StringDecoder.decode(new byte[]{}, 105), NtpClock.getInstance().now().getTime());
        }
    }

    public String getDailyState() {
        // An absent key reads as 0. Example: stored 1,000 and now 50,000,000 give a diff of
        // 49,999,000, which is below 86,400,000 ms, so the first decoded value is returned; with
        // the key absent, the diff is the whole current time and the second value is returned.
        long firstStartTime = KvStore.getLong3(NativeStringDecoder.decode(new byte[]{}, 175), 0L);
        long diff = NtpClock.getInstance().now().getTime() - firstStartTime;
        if (diff < 24 * 60 * 60 * 1000L) {
            return StringDecoder.decode(new byte[]{}, 58);
        }
        return StringDecoder.decode(new byte[]{}, 12);
    }

    /**
     * Only loads settings and the event log; it leaves the initialized flag untouched.
     */
    public void onAppCreate(Application application) {
        RemoteConfig.getInstance().loadSettings();
        ConfigStore.getInstance().loadEventLog();
    }

    public void initialize(Context context) {
        // Once setup has succeeded, later calls do nothing.
        if (initialized) return;
        LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 167));
        this.context = context;
        // The steps run in this order inside one try. A Throwable at any step is logged and
        // initialized stays false, so the steps before the failure run again on the next attempt.
        try {
            refreshConfig();
            ConfigStore.getInstance().saveInt(NativeStringDecoder.decode(new byte[]{}, 191), 0);
            RemoteConfig.getInstance().fetchRemoteConfig();
            NtpClock.getInstance().syncTime();
            AnalyticsUploader.getInstance().init(context);
            DeviceInfo.getInstance().refreshDeviceInfo();
            SessionStats.getInstance().init();
            EventCache.getInstance().init();
            ConfigStore.getInstance().loadConfig();
            ConfigStore.getInstance().loadSharedData();
            AnalyticsUploader.getInstance().uploadStats();
            initialized = true;
        } catch (Throwable e) {
            e.printStackTrace();
            LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 144), StringDecoder.decode(new byte[]{}, 45) + e);
        }
    }

    public void refreshConfig() {
        ConfigStore.getInstance().recordStartTime();
    }

    /**
     * Synchronized on this instance, the same lock onActivityPaused takes around its foreground
     * timing.
     */
    public synchronized void recordEvent(String eventName, Map<String, Object> eventData) {
        try {
            if (tryHandleEvent(eventName, eventData)) return;

            // Trimming happens after tryHandleEvent, so the consumption checks see the untrimmed
            // name.
            eventName = trimString(eventName);
            // A non-null caller map is filled in place; a null map is replaced by an empty one so
            // fillCommonInfo has somewhere to write.
            if (eventData == null) eventData = new HashMap<>();
            fillCommonInfo(eventName, eventData);

            // Before initialization events are only buffered.
            if (!initialized) {
                ConfigStore.getInstance().saveEvent(eventName, eventData);
                return;
            }

            SessionStats.getInstance().onEvent(eventName, eventData);

            if (!sendIfAllowed(eventName, eventData)) {
                AnalyticsUploader.getInstance().insertEvent(eventName, new JSONObject(eventData).toString());
            }

            // After each stored event, a count of 30 or more triggers a batch upload.
            if (AnalyticsUploader.getInstance().countEvents() >= 30) {
                AnalyticsUploader.getInstance().uploadEvents();
            }

        } catch (Throwable e) {
            e.printStackTrace();
            LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 249), StringDecoder.decode(new byte[]{}, 98) + e);
        }
    }

    private String trimString(String input) {
        try {
            // Null and empty input are returned unchanged; any other string is returned trimmed.
            if (!TextUtils.isEmpty(input)) return input.trim();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return input;
    }

    public void fillCommonInfo(String eventName, Map<String, Object> map) {
        // Writes into the caller's map under decoded keys.
        map.put(StringDecoder.decode(new byte[]{}, 28), eventName);
        map.put(NativeStringDecoder.decode(new byte[]{}, 7), NtpClock.getInstance().now().getTime());

        // Each call creates a new random UUID.
        map.put(NativeStringDecoder.decode(new byte[]{}, 175), UUID.randomUUID().toString());

        // Each call also adds 1 to two stored counters, so filling the same event twice changes
        // these values.
        map.put(NativeStringDecoder.decode(new byte[]{}, 215), ConfigStore.getInstance().incrementCounter(StringDecoder.decode(new byte[]{}, 111), 1));
        map.put(NativeStringDecoder.decode(new byte[]{}, 62), ConfigStore.getInstance().incrementCounter(StringDecoder.decode(new byte[]{}, 176), 1));

        map.put(StringDecoder.decode(new byte[]{}, 126), NtpClock.getInstance().synced ? 1 : 0);
        map.put(StringDecoder.decode(new byte[]{}, 167), KvStore.getString4(NativeStringDecoder.decode(new byte[]{}, 89), ""));
        map.put(NativeStringDecoder.decode(new byte[]{}, 125), NtpClock.getInstance().elapsedRealtime());

        map.put(StringDecoder.decode(new byte[]{}, 76), DeviceInfo.getDeviceToken());
        map.put(NativeStringDecoder.decode(new byte[]{}, 214), DeviceInfo.getPackageInfoString());
        map.put(NativeStringDecoder.decode(new byte[]{}, 96), DeviceInfo.getAppVersionName());
        map.put(NativeStringDecoder.decode(new byte[]{}, 77), DeviceInfo.getDeviceId2());
        map.put(NativeStringDecoder.decode(new byte[]{}, 217), DeviceInfo.getPrimaryId());
        // Shared entries are added last, so a shared key that matches an earlier key overwrites
        // that field.
        HashMap shared = ConfigStore.getInstance().sharedMap;
        if (shared != null && shared.size() > 0) {
            LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 74), StringDecoder.decode(new byte[]{}, 49) + shared);
            map.putAll(shared);
        }
    }

    public void setUserId(String userKey) {
        KvStore.putString4(NativeStringDecoder.decode(new byte[]{}, 80), userKey);
    }

    public void setChannel(String channel) {
        ConfigStore.getInstance().parseAndStoreJson(channel);
    }

    public void persistEvent(String eventKey, HashMap<String, Object> eventData) {
        // The stat is stored and the upload starts right away, without waiting for a batch.
        AnalyticsUploader.getInstance().insertStat(eventKey, new JSONObject(eventData).toString());
        AnalyticsUploader.getInstance().uploadStats();
    }

    public void flushCache() {
        EventCache.getInstance().flush();
    }

    public void trackRawEvent(String eventName, HashMap<String, Object> params) {
        // Skips tryHandleEvent, the common fields and the allow-list check.
        AnalyticsUploader.getInstance().uploadPayload(eventName, params);
    }

    public void reportCodeEvent(int statusCode, String context, String message) {
        // Goes through recordEvent, so the consumption checks, common fields and buffering rules
        // all apply.
        HashMap<String, Object> params = SessionStats.getInstance().buildCodeEventParams(statusCode, context, message);
        recordEvent(StringDecoder.decode(new byte[]{}, 210), params);
    }

    public void setCommonParams(Map<String, Object> map) {
        ConfigStore.getInstance().updateSharedData(map);
    }

    public void setStringParam(String paramName, HashMap<String, String> value) {
        ConfigStore.getInstance().reportEvent(paramName, value);
    }

    public void onActivityResumed(Activity activity) {
        LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 30), NativeStringDecoder.decode(new byte[]{}, 31) + activity.getLocalClassName());

        // Only IBase activities start timing, and only when no period is already running.
        if (activity instanceof IBase) {
            if (foregroundStartTime == 0) {
                foregroundStartTime = NtpClock.getInstance().now().getTime();
            }
        }
    }

    public void onActivityPaused(Activity activity) {
        LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 152), StringDecoder.decode(new byte[]{}, 235) + activity.getLocalClassName());

        if (activity instanceof IBase) {
            LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 213) + foregroundStartTime);
            synchronized (this) {
                if (foregroundStartTime > 0) {
                    // Durations are in milliseconds and cast to int. Example: start 10,000 and now
                    // 15,500 add 5,500. Resetting the start to 0 means a second pause without a
                    // resume adds nothing, and a duration that is not positive is dropped.
                    int duration = (int) (NtpClock.getInstance().now().getTime() - foregroundStartTime);
                    foregroundStartTime = 0;
                    if (duration > 0) SessionStats.getInstance().addForegroundDuration(duration);
                }
            }
            // Runs on every IBase pause, even when no duration was added.
            AnalyticsUploader.getInstance().uploadEvents();
        }
    }
}
