/*
 * Builds the _appReEngagement payload (_event_type 3) and returns the event with it attached. It
 * returns null when building fails or the result is empty. Header fields and fillEventFields come
 * first. The event properties are then merged with trackEvent.predefinedData before being written.
 * On success EventJsonBuilder.resetFirstOpenFlag is called, and the payload is printed when debug
 * logging is on.
 */
package app.event.track;

import app.tracking.SolarEngineInitializer;
import sdk.analytics.engine.core.log.Logger2;
import sdk.logging.android.output.console.AppLogger;
import sdk.referrer.CheckUtil;
import analytics.event.payload.ComposeEventData;
import analytics.event.payload.EventJsonBuilder;
import analytics.event.payload.EventRecordLogger;
import org.json.JSONObject;

public class ReEngagementTracker extends BaseTracker {

    @Override
    public TrackEvent process(TrackEvent trackEvent) {
        trackEvent.customEventName = "_appReEngagement";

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
            eventJson.put("_event_type", 3);

            ComposeEventData.fillEventFields(eventJson, trackEvent);

            //event name
            eventJson.put("_event_name", "_appReEngagement");

            //properties
            JSONObject properties = EventJsonBuilder.buildEventProperties(trackEvent);

            // predefinedData, which only the five-argument TrackEvent constructor fills, is
            // combined here with the built properties; false is passed as mergeProperties' third
            // argument.
            JSONObject mergeProperties = EventJsonBuilder.mergeProperties(properties, trackEvent.predefinedData, false);

            // An empty merge result writes properties as an empty string and skips custom
            // properties. Unlike AppEndTracker, the method does not return here: the event still
            // goes on to the empty check and reset below.
            if (CheckUtil.isEmpty(mergeProperties)) {
                eventJson.put("properties", "");
            } else {
                EventJsonBuilder.putProperties(eventJson, mergeProperties);
                //用户自定义属性
                EventJsonBuilder.putCustomProperties(eventJson, trackEvent);
            }

        } catch (Exception e) {
            // The failure is recorded as 20001 and logged, and the event is dropped through the
            // empty check below.
            EventRecordLogger.recordEventLog(20001, e.toString(), trackEvent, "SolarEngineSDK.TrackerEventAppReEngagement", "composeProperties()", 0);
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logException(e);
            eventJson = null;
        }

        if(CheckUtil.isEmpty(eventJson)) {
            return null;
        }
        trackEvent.trackEventData = eventJson;

        //处理完后，不是首次打开了
        EventJsonBuilder.resetFirstOpenFlag(trackEvent);

        Logger2 logger = SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger();
        String logContent = trackEvent.trackEventData.toString();

        if(logger.debugEnabled)
        {
            AppLogger.infoLegacy("SolarEngineSDK.TrackerEventAppReEngagement", logContent);
        }

        return trackEvent;
    }
}
