/*
 * Keeps an app-end event ready on disk so that a session which ends without a clean quit can still
 * be reported on the next start, using a chain of three message codes. Code 1001 checks whether
 * enough time has passed since the stored exit time, reports the payload stored by the previous
 * session and then posts 1002. Code 1002 builds a fresh quit event, saves it under the same key
 * and starts 1003. Code 1003 re-posts itself every second and rewrites the stored payload with the
 * current duration and device fields. The steps share their state through fields on
 * SessionTracker: trackEvent, activityCount, isFirstTime and isFirstDay.
 */
package app.tracking;

import sdk.referrer.Preferences;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import app.tracking.config.AppStage;
import sdk.analytics.engine.core.model.SdkConfig;
import app.event.track.BaseTracker;
import app.event.track.TrackEvent;
import app.event.track.TrackEventType;
import sdk.referrer.CheckUtil;
import analytics.event.payload.DeviceInfo;
import analytics.event.payload.EventJsonBuilder;
import analytics.event.payload.EventTrackUtils;
import analytics.event.payload.NetworkUtils;
import analytics.event.payload.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

public class AppEndHandler extends Handler {
    public final SessionTracker tracker;

    public AppEndHandler(SessionTracker tracker, Looper looper) {
        super(looper);
        this.tracker = tracker;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001: {
                // Report the app-end event stored by the previous session once the session interval has passed
                SessionTracker sessionTracker = tracker;
                try {
                    SdkConfig config = SolarEngineInitializer.InstanceHolder.INSTANCE.getDeviceConfig();
                    // The configured interval is in seconds: a sessionIntervalTime of 60 gives
                    // 60000 ms, and with no config the gap is 30000 ms.
                    long interval = CheckUtil.isNotNull(config) ? 1000L * config.sessionIntervalTime : 30000L;
                    long now = SystemClock.elapsedRealtime();
                    Preferences preferences = Preferences.Holder.INSTANCE;
                    // Both values are uptime since boot, so an exit time above it was stored before a
                    // reboot. With no stored exit time the default is 0, so the check passes once
                    // uptime exceeds the gap.
                    long exitTime = preferences.getLong("exit_app_time", 0L);
                    // For example, now = 100000, exitTime = 50000 and interval = 30000 give a gap
                    // of 50000, which is above 30000, so the stored event is reported.
                    if (now < exitTime || now - exitTime > interval) {
                        String appEndData = preferences.getString("se_appEnd_data", "");
                        if (CheckUtil.isNotEmpty(appEndData)) {
                            EventTrackUtils.trackAppEnd(appEndData);
                        }
                        // A new session event is only built when the gap check passes; an
                        // exception anywhere above is logged and ends the chain for this message.
                        sessionTracker.sendDelayedMessage(1002, 0L);
                    }
                } catch (Exception e) {
                    SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logException(e);
                }
                break;
            }
            case 1002: {
                // Build the app-end event for the current session and store it
                SessionTracker sessionTracker = tracker;
                TrackEventType type = TrackEventType.TRACK_EVENT_TYPE_APPLICATION_QUIT;
                // Both flags default to true when the key is absent, and they are captured once
                // here and then copied into every 1003 refresh.
                sessionTracker.isFirstTime = PreferenceStore.getBoolean("_appEnd", true);
                sessionTracker.isFirstDay = PreferenceStore.getBoolean("is_frist_day", true);
                TrackEvent event = new TrackEvent(type, "", null, null, null, true);
                BaseTracker eventTracker = event.trackEventType.getTracker();
                TrackEvent appEndEvent;
                // If no tracker exists for the quit type, trackEvent becomes null and 1003 is not
                // started, so the previously stored payload is left untouched.
                if (CheckUtil.isNotNull(event) && CheckUtil.isNotNull(eventTracker)) {
                    appEndEvent = eventTracker.process(event);
                } else {
                    appEndEvent = null;
                }
                sessionTracker.trackEvent = appEndEvent;
                if (CheckUtil.isNotNull(appEndEvent) && CheckUtil.isNotEmpty(sessionTracker.trackEvent.toString())) {
                    PreferenceStore.putString2("se_appEnd_data", sessionTracker.trackEvent.toString());
                    sessionTracker.sendDelayedMessage(1003, 0L);
                }
                break;
            }
            case 1003: {
                // Refresh the stored app-end event every second with the current duration and state
                SessionTracker sessionTracker = tracker;
                // The counter is pre-incremented, so the first tick gives seconds = 1 (_duration
                // 1000 ms) and the tenth gives 10000 ms; AppQuitTask resets it to 0.
                int seconds = ++sessionTracker.activityCount;
                TrackEvent appEndEvent = sessionTracker.trackEvent;
                boolean isFirstTime = sessionTracker.isFirstTime;
                boolean isFirstDay = sessionTracker.isFirstDay;
                if (!CheckUtil.isNull(appEndEvent)) {
                    SolarEngineInitializer instance = SolarEngineInitializer.InstanceHolder.INSTANCE;
                    Context context = instance.getContext();
                    // Every tick re-parses the event built by 1002, not the last stored payload,
                    // so the fields below are overwritten each time rather than piled up.
                    String eventData = appEndEvent.toString();
                    if (CheckUtil.isNotEmpty(eventData)) {
                        try {
                            JSONObject eventJson = new JSONObject(eventData);
                            JSONObject trackEventData = eventJson.optJSONObject("trackEventData");
                            if (CheckUtil.isNotNull(trackEventData)) {
                                // Account, visitor and advertising identifiers are re-read on each
                                // tick, so the stored payload carries their latest values.
                                trackEventData.put("_account_id", instance.getDeviceProfile().getAccountId());
                                trackEventData.put("_visitor_id", instance.getDeviceProfile().getVisitorId());
                                trackEventData.put("_gaid", instance.getDeviceIdentity().gaid);
                                trackEventData.put("_oaid", instance.getDeviceIdentity().oaid);
                                // _out holds the wall-clock time of the latest tick, which is the
                                // closest record of when the app stopped if no later tick runs.
                                trackEventData.put("_out", System.currentTimeMillis());
                                JSONObject properties = trackEventData.optJSONObject("properties");
                                if (CheckUtil.isNotNull(properties)) {
                                    properties.put("_time_zone", DeviceInfo.getTimezoneOffset());
                                    properties.put("_language", DeviceInfo.getLanguage2());
                                    properties.put("_locale", DeviceInfo.getLocale());
                                    if (CheckUtil.isNotNull(context)) {
                                        properties.put("_network_type", NetworkUtils.getNetworkType(context));
                                    }
                                    properties.put("_log_count", appEndEvent.logCount);
                                    String channel = instance.getDeviceProfile().channel;
                                    // An empty or null profile channel falls back to a manifest
                                    // meta-data value read through the context.
                                    properties.put("_channel",
                                            TextUtils.isEmpty(channel)
                                            ? DeviceInfo.getMetaData(context, "UMENG_CHANNEL") : channel);
                                    properties.put("_duration", seconds * 1000);
                                    properties.put("_is_first_time", isFirstTime);
                                    properties.put("_is_first_day", isFirstDay);
                                    trackEventData.put("properties", properties);
                                }
                                JSONObject customProperties = trackEventData.optJSONObject("custom_properties");
                                if (CheckUtil.isNotNull(customProperties)) {
                                    customProperties.put("gaidLimitSolarEngineState", instance.getDeviceIdentity().gaidLimitState);
                                    customProperties.put("oaidLimitSolarEngineState", instance.getDeviceIdentity().oaidLimitState);
                                    CustomPropertiesManager propertiesManager = CustomPropertiesManager.Holder.INSTANCE;
                                    AppStage stage = AppStage.AppEnd;
                                    // Properties registered for the AppEnd stage are merged into
                                    // custom_properties first, and user properties are then added
                                    // on top.
                                    EventJsonBuilder.copyJsonProperties(propertiesManager.propertiesByStage.get(stage), customProperties);
                                    EventTrackUtils.addUserProperties(customProperties);
                                    trackEventData.put("custom_properties", customProperties);
                                }
                                eventJson.put("trackEventData", trackEventData);
                                if (CheckUtil.isNotNull(eventJson.toString())) {
                                    // Overwriting the key each second leaves the latest snapshot
                                    // on disk for case 1001 to report after the process ends.
                                    PreferenceStore.putString2("se_appEnd_data", eventJson.toString());
                                }
                            }
                        } catch (JSONException e) {
                            // A JSON failure skips storing for this tick only; the loop still
                            // re-posts below.
                            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logException(e);
                        }
                    }
                }
                // The message is re-posted even when there is no event, so the loop runs until the
                // 1003 messages are removed, as AppQuitTask does.
                sessionTracker.sendDelayedMessage(1003, 1000L);
                break;
            }
            default:
                break;
        }
    }
}
