/*
 * Builds the JSON body of an "_appViewScreen" event; it is the fixed-name builder here that uses
 * "_event_type" 2 rather than 3. Header fields, shared fields and merged properties go into one
 * object that is stored on the event, which is then returned. A JSONException is only logged, and
 * null is returned.
 */
package app.event.track;

import sdk.analytics.engine.core.log.Logger2;
import sdk.logging.android.output.console.AppLogger;
import app.tracking.SolarEngineInitializer;
import sdk.referrer.CheckUtil;
import analytics.event.payload.ComposeEventData;
import analytics.event.payload.EventJsonBuilder;
import org.json.JSONException;
import org.json.JSONObject;

public final class TrackerEventAppViewScreen extends BaseTracker {


    @Override
    public TrackEvent buildEvent(TrackEvent trackEvent) {
        trackEvent.customEventName = "_appViewScreen";

        JSONObject commonData = new JSONObject();
        JSONObject propertiesData;
        try {
            commonData.put("_type", "event");
            commonData.put("_ts", trackEvent.trackTime);
            // 事件唯一标识
            commonData.put("_event_id", trackEvent.uuid);
            // Type 2 here; the attribution, click, impression and register builders use 3, custom
            // events 4 or -1.
            commonData.put("_event_type", 2);
            // 通用事件属性
            ComposeEventData.fillEventFields(commonData, trackEvent);
            // Put after fillEventFields so this fixed name replaces any "_event_name" the fill
            // wrote.
            commonData.put("_event_name", "_appViewScreen");

            /* properties */
            propertiesData = EventJsonBuilder.buildEventProperties(trackEvent);
            propertiesData = EventJsonBuilder.mergeProperties(propertiesData, trackEvent.predefinedData, false);

            if (CheckUtil.isEmpty(propertiesData)) {
                // An empty merge stores an empty string and skips putCustomProperties.
                commonData.put("properties", "");
            } else {
                EventJsonBuilder.putProperties(commonData, propertiesData);
                EventJsonBuilder.putCustomProperties(commonData, trackEvent);
            }
        } catch (JSONException e) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logException(e);
            // No EventRecordLogger entry is made here, only the logger call above.
            commonData = null;
        }

        if (CheckUtil.isEmpty(commonData)) {
            return null;
        }
        trackEvent.trackEventData = commonData;

        // Runs only after commonData passed the emptiness check.
        EventJsonBuilder.resetFirstOpenFlag(trackEvent);
        Logger2 logger = SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger();
        String eventJson = trackEvent.trackEventData.toString();
        // 调试模式下打印事件数据
        if (logger.debugEnabled) {
            AppLogger.debug("SolarEngineSDK.TrackerEventAppViewScreen", eventJson);
        }
        return trackEvent;
    }
}
