/*
 * Builds the payload for a timed event (_event_type 4), using the event's own customEventName as
 * _event_name instead of a fixed name. The steps match ReEngagementTracker: header fields,
 * fillEventFields, properties merged with predefinedData, custom properties, then
 * EventJsonBuilder.resetFirstOpenFlag and a debug print. Build failures are logged and lead to a
 * null return.
 */
package app.event.track;

import app.tracking.SolarEngineInitializer;
import sdk.analytics.engine.core.log.Logger2;
import sdk.logging.android.output.console.AppLogger;
import sdk.referrer.CheckUtil;
import analytics.event.payload.ComposeEventData;
import analytics.event.payload.EventJsonBuilder;
import org.json.JSONObject;

public class TimerEventTracker extends BaseTracker {
    @Override
    public TrackEvent process(TrackEvent trackEvent) {
        trackEvent.customEventName = trackEvent.customEventName;

        //构造数据
        JSONObject eventJson = new JSONObject();

        try {
            // type
            eventJson.put("_type", "event");
            // ts
            eventJson.put("_ts", trackEvent.trackTime);
            // _event_id
            eventJson.put("_event_id", trackEvent.uuid);
            // event_type
            eventJson.put("_event_type", 4);

            ComposeEventData.fillEventFields(eventJson, trackEvent);

            //event name
            eventJson.put("_event_name", trackEvent.customEventName);

            //properties
            JSONObject properties = EventJsonBuilder.buildEventProperties(trackEvent);

            JSONObject mergeProperties = EventJsonBuilder.mergeProperties(properties, trackEvent.predefinedData, false);

            // Empty merged properties are written as an empty string, and custom properties are
            // then not added.
            if (CheckUtil.isEmpty(mergeProperties)) {
                eventJson.put("properties", "");
            } else {
                EventJsonBuilder.putProperties(eventJson, mergeProperties);
                //用户自定义属性
                EventJsonBuilder.putCustomProperties(eventJson, trackEvent);
            }
        } catch (Exception e) {
            // Unlike ReEngagementTracker, the failure is only logged and not recorded through
            // EventRecordLogger.
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logException(e);
            eventJson = null;
        }

        if (CheckUtil.isEmpty(eventJson)) {
            return null;
        }
        trackEvent.trackEventData = eventJson;

        //处理完后，不是首次打开了
        EventJsonBuilder.resetFirstOpenFlag(trackEvent);

        Logger2 logger = SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger();
        String logContent = trackEvent.trackEventData.toString();

        if(logger.debugEnabled)
        {
            AppLogger.infoLegacy("SolarEngineSDK.TrackerEventTimerEvent", logContent);
        }

        return trackEvent;
    }
}
