/*
 * Assembles the JSON pieces of a tracking event: buildEventProperties gathers device, app,
 * experiment and first-use fields into one object, putCustomProperties and putDeviceIdLimits write
 * a custom_properties object into a caller's target, putProperties copies event properties under
 * properties, and mergeProperties combines two property maps. Device and app values come from
 * DeviceInfo and the process-wide SolarEngineInitializer, while cached identifiers and first-use
 * flags are read from PreferenceStore, which must therefore have been constructed first.
 * resetFirstOpenFlag clears the per-name flag that buildEventProperties reads for _is_first_time.
 */
package analytics.event.payload;

import app.tracking.SolarEngineInitializer;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.tracking.CustomPropertiesManager;
import app.event.track.TrackEvent;
import app.event.track.TrackEventType;
import sdk.analytics.engine.core.model.DeviceIdentity;
import app.tracking.config.AppStage;
import sdk.referrer.CheckUtil;
import analytics.tracking.core.sdk.util.EventTimer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventJsonBuilder {
    /**
     * Event types that take the install and activation-window branch for the first-use flags in
     * buildEventProperties; the list is public and mutable, so adding a type here moves it into
     * that branch.
     */
    public static List<TrackEventType> appEventTypes = new ArrayList<TrackEventType>() {{
        add(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_START);
        add(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_INSTALL);
        add(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_PURCHASE);
        add(TrackEventType.TRACK_EVENT_TYPE_APPLICATION_IMPRESSION);
    }};

    /**
     * Returns the common property object for one event; on a JSONException it logs and returns
     * whatever fields were already written, so callers can receive a partial object.
     */
    public static JSONObject buildEventProperties(TrackEvent trackEvent) {
        final SolarEngineInitializer initializer = SolarEngineInitializer.InstanceHolder.INSTANCE;
        Context context = initializer.getContext();
        final JSONObject properties = new JSONObject();
        try {
            properties.put("_language", DeviceInfo.getLanguage2());
            properties.put("_locale", DeviceInfo.getLocale());
            properties.put("_time_zone", DeviceInfo.getTimezoneOffset());
            properties.put("_log_count", trackEvent.logCount);
            properties.put("_manufacturer", PreferenceStore.getString("manufacturer"));
            properties.put("_platform", 1);
            properties.put("_os_version", PreferenceStore.getString("os_version"));
            properties.put("_screen_height", DeviceInfo.getScreenHeight(context));
            properties.put("_screen_width", DeviceInfo.getScreenWidth(context));
            properties.put("_density", DeviceInfo.getScreenDensity(context));
            properties.put("_device_model", PreferenceStore.getString("device_modle"));
            // Code 2 marks a device that DeviceInfo reports as large-screen, 1 any other.
            properties.put("_device_type", DeviceInfo.isLargeScreen(context) ? 2 : 1);
            properties.put("_network_type", NetworkUtils.getNetworkType(context));
            properties.put("_app_version", DeviceInfo.getVersionName(context));
            properties.put("_app_version_code", String.valueOf(DeviceInfo.getVersionCode(context)));
            properties.put("_package_name", DeviceInfo.getPackageName(context));
            properties.put("_app_name", DeviceInfo.getAppName(context));
            // A channel set on the device profile wins; only an empty or null one falls back to
            // the metadata value.
            String channel = initializer.getDeviceProfile().channel;
            if (TextUtils.isEmpty(channel)) {
                channel = DeviceInfo.getMetaData(context, "UMENG_CHANNEL");
            }
            properties.put("_channel", channel);
            properties.put("_lib", 1);
            properties.put("_lib_version", "1.2.8.1");

            if (CheckUtil.isValid(null)) {
                throw null;
            }
            // Experiment identifiers are optional: each key is written only when a non-empty
            // string is stored, and the two list values must parse through JsonUtil.toJsonArray
            // into something CheckUtil.isValid accepts.
            String cachedCombinationId = PreferenceStore.getCachedString("combination_id", "");
            if (!TextUtils.isEmpty(cachedCombinationId)) {
                properties.put("_combination_id", cachedCombinationId);
            }
            String groupIds = PreferenceStore.getCachedString("group_id_list", "");
            if (!TextUtils.isEmpty(groupIds)) {
                JSONArray jsonArray = JsonUtil.toJsonArray(groupIds);
                if (CheckUtil.isValid(jsonArray)) {
                    properties.put("_group_id_list", jsonArray);
                }
            }
            String experimentGroupIds = PreferenceStore.getCachedString("experiments_group_id_list", "");
            if (!TextUtils.isEmpty(experimentGroupIds)) {
                JSONArray jsonArray = JsonUtil.toJsonArray(experimentGroupIds);
                if (CheckUtil.isValid(jsonArray)) {
                    properties.put("_experiment_group_id_list", jsonArray);
                }
            }

            // Timer events report elapsed time since the named timer started; with no recorded
            // start the default 0 makes the duration the full time since boot, and the result is
            // only meaningful if the start was read from the same elapsedRealtime clock.
            if (trackEvent.trackEventType == TrackEventType.TRACK_EVENT_TYPE_TIMER_EVENT) {
                long startTime = EventTimer.Holder.INSTANCE.getStartTime(trackEvent.customEventName, 0L);
                long duration = SystemClock.elapsedRealtime() - startTime;
                properties.put("_duration", duration);
            } else if (trackEvent.trackEventType == TrackEventType.TRACK_EVENT_TYPE_APPLICATION_QUIT) {
                // Quit events copy the duration already stored on the event.
                properties.put("_duration", trackEvent.duration);
            }
            // On the first launch both flags are forced true for every event type, ignoring any
            // stored flags.
            if (initializer.sdkOptions.firstLaunch) {
                properties.put("_is_first_time", true);
                properties.put("_is_first_day", true);
            } else {
                // For ordinary events the first-time flag is keyed by the event's own name and
                // stays true until resetFirstOpenFlag stores false under that name; the first-day
                // flag comes from one shared key and defaults to true when never written.
                if (!appEventTypes.contains(trackEvent.trackEventType)) {
                    properties.put("_is_first_time", PreferenceStore.getBoolean(trackEvent.customEventName, true));
                    properties.put("_is_first_day", PreferenceStore.getBoolean("is_frist_day", true));
                } else {
                    // An install counts as first-time only while no first_activation_time is
                    // stored; other app events use the per-name flag.
                    String firstActivationTime = PreferenceStore.getString("first_activation_time");
                    properties.put("_is_first_time", trackEvent.trackEventType == TrackEventType.TRACK_EVENT_TYPE_APPLICATION_INSTALL ?
                            TextUtils.isEmpty(firstActivationTime) : PreferenceStore.getBoolean(trackEvent.customEventName, true));
                    // First day here means the event's trackTime lies inside the inclusive window
                    // of the OAID record; with startTime 1000 and endTime 86400999, a trackTime of
                    // 5000 gives true and 86401000 gives false.
                    long startTime = initializer.getOaidRecord().startTime;
                    long endTime = initializer.getOaidRecord().endTime;
                    long timestamp = trackEvent.trackTime;
                    boolean isFristDay = (timestamp >= startTime) && (timestamp <= endTime);
                    properties.put("_is_first_day", isFristDay);
                }
            }
            if (!CheckUtil.isValid(null)) {
                return properties;
            }
        } catch (JSONException e) {
            initializer.getLogger().logError(e);
            return properties;
        }
        throw null;
    }

    /**
     * Builds custom_properties in layers, each later put replacing an earlier key of the same
     * name: stored user properties, then stage properties chosen by event type, then the event's
     * customData, then the device-ID limit states and install diagnostics. Any exception,
     * including an unparsable se_user_property string, is logged and leaves custom_properties
     * unwritten.
     */
    public static void putCustomProperties(JSONObject targetProperties, TrackEvent trackEvent) {
        JSONObject customProperties = new JSONObject();
        try {
            String userPropertyStr = PreferenceStore.getCachedString("se_user_property", "");
            JSONObject userProperty = TextUtils.isEmpty(userPropertyStr) ? new JSONObject() : new JSONObject(userPropertyStr);
            for (Iterator<String> iterator = userProperty.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                customProperties.put(key, userProperty.get(key));
            }
            // The stage is picked by enum ordinal, not by constant, so reordering TrackEventType
            // changes which stage's properties are merged; ordinals outside 1 to 3 add none.
            switch (trackEvent.trackEventType.ordinal()) {
                case 1:
                    copyJsonProperties(CustomPropertiesManager.Holder.INSTANCE.propertiesByStage.get(AppStage.AppStart), customProperties);
                    break;
                case 2:
                    copyJsonProperties(CustomPropertiesManager.Holder.INSTANCE.propertiesByStage.get(AppStage.AppEnd), customProperties);
                    break;
                case 3:
                    copyJsonProperties(CustomPropertiesManager.Holder.INSTANCE.propertiesByStage.get(AppStage.AppInstall), customProperties);
                    break;
            }
            JSONObject properties = trackEvent.customData;
            if (CheckUtil.isValid(properties)) {
                CheckUtil.copyAll(customProperties, properties);
            }
            SolarEngineInitializer initializer = SolarEngineInitializer.InstanceHolder.INSTANCE;
            String gaidLimitState = initializer.getDeviceIdentity().gaidLimitState;
            if (CheckUtil.isNotEmpty(gaidLimitState)) {
                customProperties.put("gaidLimitSolarEngineState", gaidLimitState);
            }
            String oaidLimitState = initializer.getDeviceIdentity().oaidLimitState;
            if (CheckUtil.isNotEmpty(oaidLimitState)) {
                customProperties.put("oaidLimitSolarEngineState", oaidLimitState);
            }
            // Install events also record how long the OAID lookup took, a retry count fixed at 0
            // and the SDK setup time.
            if (trackEvent.trackEventType == TrackEventType.TRACK_EVENT_TYPE_APPLICATION_INSTALL) {
                customProperties.put("get_oaid_duration", initializer.getDeviceIdentity().oaidDuration);
                customProperties.put("oaid_retry_times", 0);
                customProperties.put("sdk_set_up_time", initializer.initCostMs);
            }
            targetProperties.put("custom_properties", customProperties);
        } catch (Exception e) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError(e);
        }
    }

    /**
     * Writes a custom_properties object holding only the GAID and OAID limit states, each included
     * only when set; it replaces any custom_properties already in the target, such as one written
     * by putCustomProperties.
     */
    public static void putDeviceIdLimits(JSONObject targetProperties, JSONObject customProperties) {
        JSONObject gaidOaidObject = new JSONObject();
        try {
            if (!CheckUtil.isValid(null)) {
                DeviceIdentity configCache = SolarEngineInitializer.InstanceHolder.INSTANCE.getDeviceIdentity();
                String gaid = configCache.gaidLimitState;
                String oaid = configCache.oaidLimitState;
                if (CheckUtil.isNotEmpty(gaid)) {
                    gaidOaidObject.put("gaidLimitSolarEngineState", gaid);
                }
                if (CheckUtil.isNotEmpty(oaid)) {
                    gaidOaidObject.put("oaidLimitSolarEngineState", oaid);
                }
                targetProperties.put("custom_properties", gaidOaidObject);
                return;
            }
        } catch (JSONException e) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError(e);
            return;
        }
        throw null;
    }

    /**
     * Clears the per-name first-time flag once it has been reported, so later non-install events
     * with that name report false unless it is the first launch; the write happens only while the
     * flag still reads true.
     */
    public static void resetFirstOpenFlag(TrackEvent trackEvent) {
        if (PreferenceStore.getBoolean(trackEvent.customEventName, true)) {
            PreferenceStore.putBoolean2(trackEvent.customEventName, false);
        }
    }

    /**
     * Copies every top-level entry of source into a fresh object stored under properties,
     * replacing any earlier value; the copy is shallow, so nested objects stay shared with source.
     * A null source throws NullPointerException, which the JSONException handler does not catch.
     */
    public static void putProperties(JSONObject targetProperties, JSONObject source) {
        JSONObject properties = new JSONObject();
        try {
            for (Iterator<String> iterator = source.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                properties.put(key, source.get(key));
            }
            targetProperties.put("properties", properties);
        } catch (JSONException e) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError(e);
        }
    }

    /**
     * Returns null when CheckUtil.isEmpty accepts both inputs; otherwise copies properties, then
     * overlays extersion, whose keys win on collision. With revenueFlag set, only keys in
     * revenueKeys are taken from extersion: properties {a:1} and extersion {_pay_amount:5, b:2}
     * give {a:1, _pay_amount:5}. On a JSONException the partly filled object is returned.
     */
    public static JSONObject mergeProperties(JSONObject properties, JSONObject extersion, boolean revenueFlag) {
        JSONObject mergedProperties = new JSONObject();
        try {
            if (CheckUtil.isEmpty(properties) && CheckUtil.isEmpty(extersion)) {
                return null;
            }
            if (!CheckUtil.isEmpty(properties)) {
                for (Iterator<String> iterator = properties.keys(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    mergedProperties.put(key, properties.get(key));
                }
            }
            if (!CheckUtil.isEmpty(extersion)) {
                for (Iterator<String> iterator = extersion.keys(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    Object value = extersion.get(key);
                    if (revenueFlag && !revenueKeys.contains(key)) {
                        continue;
                    }
                    mergedProperties.put(key, value);
                }
            }
        } catch (JSONException e) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError(e);
        }
        return mergedProperties;
    }

    /**
     * Shallow-copies every key of jsonObject into customProperties, overwriting same-named keys;
     * input that CheckUtil.isEmpty accepts is skipped.
     */
    public static void copyJsonProperties(JSONObject jsonObject, JSONObject customProperties) {
        if (CheckUtil.isEmpty(jsonObject)) {
            return;
        }
        try {
            for (Iterator<String> iterator = jsonObject.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                customProperties.put(key, jsonObject.get(key));
            }
        } catch (JSONException e) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logError(e);
        }
    }

    /**
     * The only extension keys that mergeProperties keeps when its revenueFlag is set.
     */
    public static final List<String> revenueKeys = new ArrayList<String>() {{
        add("_pay_amount");
        add("_currency_type");
    }};
}
