/*
 * Turns a TrackEvent into the JSON body of an "_appAttr" event: fixed header fields, shared fields
 * from ComposeEventData, then properties merged by EventJsonBuilder. On success the JSON is stored
 * in trackEvent.trackEventData, the first-open flag is reset and the same event is returned. A
 * JSONException is recorded and logged, and the method returns null.
 */
package app.event.track;

import sdk.analytics.engine.core.log.Logger2;
import sdk.logging.android.output.console.AppLogger;
import app.tracking.SolarEngineInitializer;
import sdk.referrer.CheckUtil;
import analytics.event.payload.ComposeEventData;
import analytics.event.payload.EventJsonBuilder;
import analytics.event.payload.EventRecordLogger;
import org.json.JSONException;
import org.json.JSONObject;

public final class TrackerEventAppAttr extends BaseTracker {

    @Override
    public TrackEvent buildEvent(TrackEvent trackEvent) {
        // Set before the try, so the name stays on the event even when the build fails and null is
        // returned.
        trackEvent.customEventName = "_appAttr";
        JSONObject commonData = new JSONObject();
        JSONObject propertiesData;
        try {
            commonData.put("_type", "event");
            commonData.put("_ts", trackEvent.trackTime);
            commonData.put("_event_id", trackEvent.uuid);
            commonData.put("_event_type", 3);

            ComposeEventData.fillEventFields(commonData, trackEvent);

            // Written after fillEventFields, so JSONObject.put replaces any "_event_name" the fill
            // already wrote.
            commonData.put("_event_name", "_appAttr");

            /* properties */
            propertiesData = EventJsonBuilder.buildEventProperties(trackEvent);

            propertiesData = EventJsonBuilder.mergeProperties(
                    propertiesData, trackEvent.predefinedData, false);

            if (CheckUtil.isEmpty(propertiesData)) {
                // With no merged properties the key holds an empty string, not an object, and
                // custom properties are skipped.
                commonData.put("properties", "");
            } else {
                EventJsonBuilder.putProperties(commonData, propertiesData);
                EventJsonBuilder.putCustomProperties(commonData, trackEvent);
            }
        } catch (JSONException e) {
            EventRecordLogger.recordEventLog(20001, e.toString(), trackEvent, "SE.TrackerEventAppAttr", "composeProperties()", 0);
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logException(e);
            commonData = null;
        }

        if (CheckUtil.isEmpty(commonData)) {
            return null;
        }
        trackEvent.trackEventData = commonData;

        // Reached only after a non-empty result, so a failed build leaves the first-open flag as
        // it was.
        EventJsonBuilder.resetFirstOpenFlag(trackEvent);
        Logger2 logger = SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger();
        String eventJson = trackEvent.trackEventData.toString();
        // 调试模式下打印事件数据
        if (logger.debugEnabled) {
            AppLogger.debug("SE.TrackerEventAppAttr", eventJson);
        }
        return trackEvent;
    }
}
