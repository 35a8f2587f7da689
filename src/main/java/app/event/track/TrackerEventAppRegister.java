/*
 * Builds the JSON body of an "_appReg" event with "_event_type" 3: header fields, shared fields,
 * then event properties merged with trackEvent.predefinedData. The finished object goes into
 * trackEvent.trackEventData and the same event is returned. Unlike the attribution, click and
 * impression builders, the catch covers any Exception, so a runtime failure in the helpers also
 * ends in a recorded, logged null result.
 */
package app.event.track;

import sdk.analytics.engine.core.log.Logger2;
import sdk.logging.android.output.console.AppLogger;
import app.tracking.SolarEngineInitializer;
import sdk.referrer.CheckUtil;
import analytics.event.payload.ComposeEventData;
import analytics.event.payload.EventJsonBuilder;
import analytics.event.payload.EventRecordLogger;
import org.json.JSONObject;

public final class TrackerEventAppRegister extends BaseTracker {

    @Override
    public TrackEvent buildEvent(TrackEvent trackEvent) {
        // Set before the try, so the name stays on the event even if null is returned.
        trackEvent.customEventName = "_appReg";
        JSONObject commonData = new JSONObject();
        JSONObject propertiesData;
        try {
            commonData.put("_type", "event");
            commonData.put("_ts", trackEvent.trackTime);
            commonData.put("_event_id", trackEvent.uuid);
            commonData.put("_event_type", 3);
            ComposeEventData.fillEventFields(commonData, trackEvent);
            commonData.put("_event_name", "_appReg");

            /* properties */
            propertiesData = EventJsonBuilder.buildEventProperties(trackEvent);
            // Passes false, as the other fixed-name builders do.
            propertiesData = EventJsonBuilder.mergeProperties(propertiesData, trackEvent.predefinedData, false);

            if (CheckUtil.isEmpty(propertiesData)) {
                commonData.put("properties", "");
            } else {
                EventJsonBuilder.putProperties(commonData, propertiesData);
                EventJsonBuilder.putCustomProperties(commonData, trackEvent);
            }
        } catch (Exception e) {
            // Catching Exception means a RuntimeException from any call in the try also lands here
            // and yields null instead of propagating.
            EventRecordLogger.recordEventLog(20001, e.toString(), trackEvent, "SolarEngineSDK.TrackerEventAppRegister", "composeProperties()", 0);
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logException(e);
            commonData = null;
        }

        if (CheckUtil.isEmpty(commonData)) {
            return null;
        }
        trackEvent.trackEventData = commonData;

        // Reached only on success, so the flag is untouched by a failed build.
        EventJsonBuilder.resetFirstOpenFlag(trackEvent);
        Logger2 logger = SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger();
        String eventJson = trackEvent.trackEventData.toString();
        // 调试模式下打印事件数据
        if (logger.debugEnabled) {
            AppLogger.debug("SolarEngineSDK.TrackerEventAppRegister", eventJson);
        }
        return trackEvent;
    }
}
