/*
 * Composes the "_appImp" event JSON for a TrackEvent with "_event_type" 3: header fields, shared
 * fields, then the built event properties merged with trackEvent.predefinedData. The result is
 * stored on the event and the same instance is returned. A JSONException is recorded with code
 * 20001, the class tag and the event, then logged, and null is returned.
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

public final class TrackerEventAppImpression extends BaseTracker {

    @Override
    public TrackEvent buildEvent(TrackEvent trackEvent) {
        // The wire name "_appImp" is written again as "_event_name" below; both must change
        // together.
        trackEvent.customEventName = "_appImp";
        JSONObject commonData = new JSONObject();
        JSONObject propertiesData;
        try {
            commonData.put("_type", "event");
            commonData.put("_ts", trackEvent.trackTime);
            commonData.put("_event_id", trackEvent.uuid);
            commonData.put("_event_type", 3);
            // Shared fields go in before "_event_name", so the later put of the fixed name wins on
            // a clash.
            ComposeEventData.fillEventFields(commonData, trackEvent);
            commonData.put("_event_name", "_appImp");
            /* properties */
            propertiesData = EventJsonBuilder.buildEventProperties(trackEvent);
            propertiesData = EventJsonBuilder.mergeProperties(propertiesData, trackEvent.predefinedData, false);

            if (CheckUtil.isEmpty(propertiesData)) {
                // An empty merge gives "properties" an empty string, and putCustomProperties is
                // not called.
                commonData.put("properties", "");
            } else {
                EventJsonBuilder.putProperties(commonData, propertiesData);
                EventJsonBuilder.putCustomProperties(commonData, trackEvent);
            }
        } catch (JSONException e) {
            EventRecordLogger.recordEventLog(20001, e.toString(), trackEvent, "SolarEngineSDK.TrackerEventAppImpression", "composeProperties()", 0);
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logException(e);
            commonData = null;
        }

        if (CheckUtil.isEmpty(commonData)) {
            return null;
        }
        trackEvent.trackEventData = commonData;

        // Runs only once commonData is non-empty and stored on the event.
        EventJsonBuilder.resetFirstOpenFlag(trackEvent);
        // The casts to Logger2 assume getLogger returns one. Any other Logger2 throws
        // ClassCastException.
        Logger2 logger = SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger();
        // The JSON string is built whether or not debug output is enabled.
        String eventJson = trackEvent.trackEventData.toString();
        // 调试模式下打印事件数据
        if (logger.debugEnabled) {
            AppLogger.debug("SolarEngineSDK.TrackerEventAppImpression", eventJson);
        }
        return trackEvent;
    }
}
