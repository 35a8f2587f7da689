package analytics.event.payload;

import android.text.TextUtils;

import java.util.Iterator;

import app.tracking.AnalyticsManager;
import app.analytics.sdk.core.SdkCore;
import app.analytics.sdk.core.config.SdkConfig;
import app.analytics.sdk.core.db.DbEvent;
import app.analytics.sdk.core.db.EventDbManager;
import app.analytics.sdk.core.event.TrackEvent;
import app.event.track.TrackEventType;
import app.analytics.sdk.core.logging.SdkLoggerImpl;
import sdk.referrer.CheckUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class EventTrackUtils {
    public static void trackAppEnd(String message) {
        SdkCore sdkCore = SdkCore.InstanceHolder.INSTANCE;
        SdkConfig deviceExtConfig = sdkCore.getDeviceConfig();
        // Nothing is recorded while the device config is disabled.
        if (CheckUtil.isNonNull(deviceExtConfig) && deviceExtConfig.disabled) {
            return;
        }
        // The message must be JSON holding a trackEventData object. Empty or null messages are
        // ignored, and malformed JSON is reported and dropped.
        if (CheckUtil.isNotEmpty(message)) {
            try {
                JSONObject originEventData = new JSONObject(message);
                JSONObject eventData = originEventData.optJSONObject("trackEventData");
                if (CheckUtil.isNonNull(eventData)) {
                    String eventName = eventData.optString("_event_id", "");
                    // Missing _ts defaults to 0.
                    long createTime = eventData.optLong("_ts");
                    JSONObject userProperties = eventData.optJSONObject("properties");
                    if (CheckUtil.isNonNull(userProperties) && userProperties.optBoolean("_is_first_time")) {
                        PreferenceStore.putBoolean("_appEnd", false);
                    }
                    // In debug mode the quit event goes straight to AnalyticsManager and is not
                    // written to the database.
                    if (sdkCore.initConfig.debugEnabled) {
                        TrackEvent trackEvent = new TrackEvent();
                        trackEvent.trackEventData = eventData;
                        trackEvent.trackTime = originEventData.optLong("trackTime");
                        trackEvent.uuid = originEventData.optString("uuid");
                        trackEvent.trackEventType = TrackEventType.TRACK_EVENT_TYPE_APPLICATION_QUIT;
                        AnalyticsManager.Holder.INSTANCE.track(trackEvent);
                        return;
                    }
                    // Outside debug mode the event is stored before updateState is called.
                    DbEvent trackDbEvent = new DbEvent(eventData.toString(), eventName, 0, System.currentTimeMillis(), createTime, "_appEnd", 100);
                    EventDbManager.InstanceHolder.INSTANCE.insert(trackDbEvent);
                    AnalyticsManager.Holder.INSTANCE.updateState();
                }
            } catch (Exception e) {
                ((SdkLoggerImpl) SdkCore.InstanceHolder.INSTANCE.getLogger()).report(e);
            }
        }
    }

    /**
     * Copies cached user properties into eventProps, overwriting keys of the same name. An empty
     * cache adds nothing, and a malformed cached string adds nothing.
     */
    public static void addUserProperties(JSONObject eventProps) {
        String properties = PreferenceStore.getCachedString("se_user_property", "");
        try {
            JSONObject storedProperties = TextUtils.isEmpty(properties) ? new JSONObject() : new JSONObject(properties);
            Iterator<String> keys = storedProperties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                eventProps.put(key, storedProperties.get(key));
            }
        } catch (JSONException e) {
            ((SdkLoggerImpl) SdkCore.InstanceHolder.INSTANCE.getLogger()).report(e);
        }
    }
}
