package analytics.event.payload;

import app.tracking.SolarEngineInitializer;
import android.os.Build;
import android.os.SystemClock;

import java.util.HashMap;

import sdk.analytics.engine.core.model.DeviceIdentity;
import app.event.track.TrackEvent;
import app.event.track.TrackEventType;
import sdk.referrer.CheckUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ComposeEventData {

    /**
     * 拼装上报数据
     */
    public static void fillEventFields(final JSONObject eventDataMap,
            final TrackEvent event) {
        try {
            SolarEngineInitializer engine = SolarEngineInitializer.InstanceHolder.INSTANCE;
            DeviceIdentity configCache = engine.getDeviceIdentity();

            String appkey;
            if ((event.trackEventType == TrackEventType.TRACK_EVENT_TYPE_CUSTOM_EVENT
                    && event.customEventName.equals("sdkRCRequestCost"))
                    || (event.trackEventType == TrackEventType.TRACK_EVENT_TYPE_DELETE
                    && event.customEventName.equals("_delete"))) {
                appkey = ("YOUR_SDK_APP_KEY");
            } else {
                appkey = engine.appId;
            }

            eventDataMap.put("_appkey", appkey);
            eventDataMap.put("_source_type", "sdk");
            eventDataMap.put("_account_id", engine.getDeviceProfile().getAccountId());
            eventDataMap.put("_visitor_id",
                    engine.getDeviceProfile().getVisitorId().replace("\u0001", ""));
            eventDataMap.put("_session_id", engine.sessionId);
            eventDataMap.put("_uuid", engine.getDeviceIdentity().getUuid());

            String adid = PreferenceStore.getCachedString("adid", "");
            if (CheckUtil.isNotEmpty(adid)) {
                eventDataMap.put("_gaid", adid);
            }

            String androidId = PreferenceStore.getString("android_id");
            if (CheckUtil.isNotEmpty(androidId)) {
                eventDataMap.put("_android_id", androidId);
            }

            String imei = configCache.imei;
            if (CheckUtil.isNotEmpty(imei)) {
                eventDataMap.put("_imei", imei);
            }

            String imei2 = configCache.imei2;
            if (CheckUtil.isNotEmpty(imei2)) {
                eventDataMap.put("_imei2", imei2);
            }

            String oaid = configCache.oaid;
            if (CheckUtil.isNotEmpty(oaid)) {
                eventDataMap.put("_oaid", oaid);
            }

            eventDataMap.put("_ua", PreferenceStore.getString("ua"));
        } catch (JSONException ex) {
            EventRecordLogger.recordEventLog(20001, ex.toString(),
                    event, "SolarEngineSDK.ComposeEventDataUtil", "composeEventData()", 0);
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError(ex);
            return;
        }

        try {
            HashMap<Object, Object> map = (HashMap<Object, Object>) DeviceInfo.getDeviceIdentityMap();
            String distinctId = (String) map.get("distinctId");
            int distinctIdType = (int) map.get("distinctIdType");

            if (CheckUtil.isNotEmpty(distinctId)) {
                eventDataMap.put("_distinct_id", distinctId.trim());
                eventDataMap.put("_distinct_id_type", distinctIdType);
            }
        } catch (Exception ex) {
            EventRecordLogger.recordEventLog(20005, ex.toString(),
                    event, "SolarEngineSDK.ComposeEventDataUtil", "composeEventData()", 0);
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError(ex);
        }

        try {
            eventDataMap.put("_build_id", String.valueOf(Build.ID));
            eventDataMap.put("_out", event.trackTime);
            eventDataMap.put("_upt",
                    System.currentTimeMillis() - SystemClock.elapsedRealtime());
            eventDataMap.put("_package_type", 1);
            String firstEventCheckID = null;
            if (CheckUtil.isNotEmpty(firstEventCheckID)) {
                eventDataMap.put("_first_event_check_id", firstEventCheckID);
            }
        } catch (JSONException ex) {
            EventRecordLogger.recordEventLog(20001, ex.toString(),
                    event, "SolarEngineSDK.ComposeEventDataUtil", "composeEventData()", 0);
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError(ex);
        }
    }
}
