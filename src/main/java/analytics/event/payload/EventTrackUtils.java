/*
 * Turns a serialized app-end message into an event that is either sent at once or stored, and
 * copies cached user properties into an event's property object. trackAppEnd reads the device
 * config first and stops when event reporting is disabled. Otherwise it takes the nested
 * trackEventData object. In debug mode it hands a quit event straight to the analytics manager;
 * otherwise it writes the event to the event database and then calls the manager's updateState.
 * addUserProperties works on its own, using the JSON string cached under se_user_property.
 */
package analytics.event.payload;

import sdk.referrer.Preferences;
import app.tracking.SolarEngineInitializer;
import android.text.TextUtils;

import java.util.Iterator;

import app.tracking.AnalyticsManager;
import sdk.analytics.engine.core.model.SdkConfig;
import app.tracking.event.TrackEventRecord;
import app.tracking.event.SeDbManager;
import app.event.track.TrackEvent;
import app.event.track.TrackEventType;
import sdk.referrer.CheckUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class EventTrackUtils {
    public static void trackAppEnd(String message) {
        SolarEngineInitializer sdkCore = SolarEngineInitializer.InstanceHolder.INSTANCE;
        SdkConfig deviceExtConfig = sdkCore.getDeviceConfig();
        // A null config does not block reporting; only a config that is present and has the flag
        // set drops the message.
        if (CheckUtil.isNonNull(deviceExtConfig) && deviceExtConfig.disableReportEvent) {
            return;
        }
        if (CheckUtil.isNotEmpty(message)) {
            try {
                JSONObject originEventData = new JSONObject(message);
                JSONObject eventData = originEventData.optJSONObject("trackEventData");
                if (CheckUtil.isNonNull(eventData)) {
                    String eventName = eventData.optString("_event_id", "");
                    long createTime = eventData.optLong("_ts");
                    JSONObject userProperties = eventData.optJSONObject("properties");
                    // When the event is marked as a first occurrence, the _appEnd preference is
                    // reset to false before the event is sent or stored.
                    if (CheckUtil.isNonNull(userProperties) && userProperties.optBoolean("_is_first_time")) {
                        PreferenceStore.putBoolean2("_appEnd", false);
                    }
                    // In debug mode the event goes through the manager with the quit type, and the
                    // return skips both the database insert and the state update.
                    if (sdkCore.sdkOptions.debugEnabled) {
                        TrackEvent trackEvent = new TrackEvent();
                        trackEvent.trackEventData = eventData;
                        trackEvent.trackTime = originEventData.optLong("trackTime");
                        trackEvent.uuid = originEventData.optString("uuid");
                        trackEvent.trackEventType = TrackEventType.TRACK_EVENT_TYPE_APPLICATION_QUIT;
                        AnalyticsManager.Holder.INSTANCE.track(trackEvent);
                        return;
                    }
                    // The record keeps the event's own _ts as its creation time, separate from the
                    // current time taken at insert.
                    TrackEventRecord trackDbEvent = new TrackEventRecord(eventData.toString(), eventName, 0, System.currentTimeMillis(), createTime, "_appEnd", 100);
                    SeDbManager.InstanceHolder.INSTANCE.insert(trackDbEvent);
                    AnalyticsManager.Holder.INSTANCE.updateState();
                }
            } catch (Exception e) {
                // Anything thrown while parsing, inserting or updating is reported here, so the
                // caller never sees the error.
                SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().report(e);
            }
        }
    }

    public static void addUserProperties(JSONObject eventProps) {
        String properties = PreferenceStore.getCachedString("se_user_property", "");
        try {
            // An empty cache yields an empty object, so nothing is added to eventProps.
            JSONObject storedProperties = TextUtils.isEmpty(properties) ? new JSONObject() : new JSONObject(properties);
            Iterator<String> keys = storedProperties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Stored keys overwrite keys of the same name already in eventProps. A malformed
                // cached string fails at the parse above and leaves eventProps unchanged.
                eventProps.put(key, storedProperties.get(key));
            }
        } catch (JSONException e) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().report(e);
        }
    }
}
