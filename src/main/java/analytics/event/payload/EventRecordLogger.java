package analytics.event.payload;

import app.tracking.SolarEngineInitializer;
import android.content.Context;

import java.util.HashMap;

import app.tracking.AnalyticsManager;
import sdk.analytics.engine.core.model.DeviceIdentity;
import app.tracking.event.TrackEventRecord;
import app.event.track.TrackEvent;
import app.event.track.TrackEventType;
import sdk.referrer.CheckUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventRecordLogger {

    /**
     * 记录事件流转日志
     */
    public static void recordEventLog(final int recordType, final String recordMsg,
            final TrackEvent event, final String className, final String functionName,
            final int retry) {
        try {
            // a switch value of 0 turns SDK record logging off
            if (SolarEngineInitializer.InstanceHolder.INSTANCE.getDeviceConfig().sdkRecordSwitch != 0) {
                JSONObject recordJson = buildRecordJson(recordType, recordMsg,
                        CheckUtil.isNotNull(event) ? event.customEventName : "",
                        CheckUtil.isNotNull(event) ? event.uuid : "",
                        CheckUtil.isNotNull(event) ? event.trackTime : -1L,
                        CheckUtil.isNotNull(event) ? event.logCount : -1, className, functionName,
                        retry);

                sendRecord(recordJson);
            }
        } catch (Exception e) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError(e);
        }
    }

    public static JSONObject buildRecordJson(final int recordType, final String recordMsg,
            final String eventName, final String eventId, final long eventTime, final int logCount,
            final String className, final String functionName, final int retry) {
        JSONObject infoMap = new JSONObject();
        try {
            infoMap.put("user_appkey", SolarEngineInitializer.InstanceHolder.INSTANCE.appId);
            infoMap.put("record_type", recordType);
            infoMap.put("record_msg", recordMsg);
            infoMap.put("event_name", eventName);
            infoMap.put("event_id", eventId);
            infoMap.put("event_time", eventTime);
            infoMap.put("log_count", logCount);
            infoMap.put("class_name", className);
            infoMap.put("function_name", functionName);
            infoMap.put("install_insert",
                    PreferenceStore.getBoolean("install_insert", false));
            infoMap.put("install_send",
                    PreferenceStore.getBoolean("install_send", false));
            infoMap.put("install_state",
                    PreferenceStore.getInt("install_state", 0));
            infoMap.put("retry", retry);
        } catch (JSONException ignored) {
        }

        return infoMap;
    }

    public static void recordEventFromData(final int recordType, final String recordMsg,
            final TrackEventRecord event, final String className,
            final String functionName) {
        if (SolarEngineInitializer.InstanceHolder.INSTANCE.getDeviceConfig().sdkRecordSwitch != 0) {
            String eventName = event.eventName;
            String eventId = event.eventId;
            long eventTime = event.tms;

            int logCount;
            try {
                JSONObject logJson = new JSONObject(event.eventData);
                JSONObject props = logJson.optJSONObject("properties");
                if (CheckUtil.isNotNull(props)) {
                    logCount = props.optInt("_log_count");
                } else {
                    logCount = -1;
                }
            } catch (JSONException ex) {
                logCount = -1;
            }

            JSONObject infoMap = buildRecordJson(recordType, recordMsg, eventName, eventId, eventTime,
                    logCount, className, functionName, 0);

            sendRecord(infoMap);
        }
    }

    public static void sendRecord(final JSONObject infoMap) {
        if (CheckUtil.isNotNull(infoMap)) {
            TrackEvent data = new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_SDK_RECORD,
                    "sesdk_recordLog", null, null, infoMap);
            AnalyticsManager.Holder.INSTANCE.track(data);
        }
    }

    public static JSONObject buildDeviceInfo(final TrackEvent event) {
        Context context = SolarEngineInitializer.InstanceHolder.INSTANCE.getContext();
        JSONObject eventDataMap = new JSONObject();
        try {
            eventDataMap.put("_language", DeviceInfo.getLanguage2());
            eventDataMap.put("_locale", DeviceInfo.getLocale());
            eventDataMap.put("_time_zone", DeviceInfo.getTimezoneOffset());
            eventDataMap.put("_log_count", event.logCount);
            eventDataMap.put("_manufacturer", PreferenceStore.getString("manufacturer"));
            eventDataMap.put("_platform", 1);
            eventDataMap.put("_os_version", PreferenceStore.getString("os_version"));
            eventDataMap.put("_screen_height", DeviceInfo.getScreenHeight(context));
            eventDataMap.put("_screen_width", DeviceInfo.getScreenWidth(context));
            eventDataMap.put("_density", DeviceInfo.getScreenDensity(context));
            eventDataMap.put("_device_model", PreferenceStore.getString("device_modle"));
            eventDataMap.put("_device_type", DeviceInfo.isLargeScreen(context) ? 2 : 1);
            eventDataMap.put("_network_type", NetworkUtils.getNetworkType(context));
            eventDataMap.put("_app_version", DeviceInfo.getVersionName(context));
            eventDataMap.put("_app_version_code",
                    String.valueOf(DeviceInfo.getVersionCode(context)));
            eventDataMap.put("_package_name", DeviceInfo.getPackageName(context));
            eventDataMap.put("_app_name", DeviceInfo.getAppName(context));
            eventDataMap.put("_lib", 1);
            eventDataMap.put("_lib_version", "1.2.8.1");
            eventDataMap.put("_is_first_time",
                    PreferenceStore.getBoolean(event.customEventName, true));
            eventDataMap.put("_is_first_day", PreferenceStore.getBoolean("is_frist_day", true));
        } catch (JSONException e) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError(e);
        }

        return eventDataMap;
    }

    public static void addUserIdentity(final JSONObject infoMap) {
        try {
            SolarEngineInitializer engine = SolarEngineInitializer.InstanceHolder.INSTANCE;
            DeviceIdentity configCache = engine.getDeviceIdentity();
            infoMap.put("_appkey", "YOUR_SDK_APP_KEY");
            infoMap.put("_source_type", "sdk");
            infoMap.put("_account_id", engine.getDeviceProfile().getAccountId());
            infoMap.put("_visitor_id",
                    engine.getDeviceProfile().getVisitorId().replace("\u0001", ""));
            infoMap.put("_session_id", engine.sessionId);
            infoMap.put("_uuid", engine.getDeviceIdentity().getUuid());
            infoMap.put("_android_id", PreferenceStore.getString("android_id"));
            String oaid = configCache.oaid;
            if (CheckUtil.isNotEmpty(oaid)) {
                infoMap.put("_oaid", oaid);
            }

            try {
                HashMap<Object, Object> map = (HashMap<Object, Object>) DeviceInfo.getDeviceIdentityMap();
                String distinctId = (String) map.get("distinctId");
                int distinctIdType = (int) map.get("distinctIdType");

                if (CheckUtil.isNotEmpty(distinctId)) {
                    infoMap.put("_distinct_id", distinctId.trim());
                    infoMap.put("_distinct_id_type", distinctIdType);
                }
            } catch (Exception e) {
                SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError(e);
            }
            infoMap.put("_package_type", 1);
        } catch (JSONException e) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError(e);
        }
    }
}
