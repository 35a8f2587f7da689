/*
 * Builds event JSON for a TrackEvent whose name is already set on it, unlike the fixed-name
 * builders. "_event_type" is 4, or -1 when the name is "sdkRCRequestCost", and properties are
 * merged with true as the last argument. The result is stored on the event and returned; any
 * Exception is logged and null is returned.
 */
package app.event.track;

import sdk.analytics.engine.core.log.Logger2;
import sdk.logging.android.output.console.AppLogger;
import app.tracking.SolarEngineInitializer;
import sdk.referrer.CheckUtil;
import analytics.event.payload.ComposeEventData;
import analytics.event.payload.EventJsonBuilder;
import org.json.JSONObject;

public final class TrackerEventCustomEvent extends BaseTracker {

    @Override
    public TrackEvent buildEvent(TrackEvent trackEvent) {
         // Assigns the field to itself, leaving the caller's name unchanged; the name must be set
         // before this call.
         trackEvent.customEventName = trackEvent.customEventName;

        JSONObject commonData = new JSONObject();
        JSONObject propertiesData;
        try {
            commonData.put("_type", "event");
            commonData.put("_ts", trackEvent.trackTime);
            commonData.put("_event_id", trackEvent.uuid);


            // A null customEventName throws NullPointerException here, which the catch below turns
            // into a null result. Example: "sdkRCRequestCost" gives -1; any other name, such as
            // "login", gives 4.
            if (trackEvent.customEventName.equals("sdkRCRequestCost")) {
                commonData.put("_event_type", -1);
            } else {
                commonData.put("_event_type", 4);
            }

            // 追加通用属性
            ComposeEventData.fillEventFields(commonData, trackEvent);
            // The caller's name is written as is, after the shared fields, so it replaces any
            // "_event_name" the fill wrote.
            commonData.put("_event_name", trackEvent.customEventName);

            /* properties */
            propertiesData = EventJsonBuilder.buildEventProperties(trackEvent);
            // Passes true, where every fixed-name builder passes false.
            propertiesData = EventJsonBuilder.mergeProperties(propertiesData, trackEvent.predefinedData, true);

            if (CheckUtil.isEmpty(propertiesData)) {
                commonData.put("properties", "");
            } else {
                EventJsonBuilder.putProperties(commonData, propertiesData);
                EventJsonBuilder.putCustomProperties(commonData, trackEvent);
            }
        } catch (Exception e) {
            // Only logged; no EventRecordLogger entry is made.
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logException(e);
            commonData = null;
        }

        if (CheckUtil.isEmpty(commonData)) {
            return null;
        }
        trackEvent.trackEventData = commonData;

        EventJsonBuilder.resetFirstOpenFlag(trackEvent);
        Logger2 logger = SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger();
        String eventJson = trackEvent.trackEventData.toString();
        // 调试模式下打印事件数据
        if (logger.debugEnabled) {
            AppLogger.debug("SolarEngineSDK.TrackerEventCustomEvent", eventJson);
        }
        return trackEvent;
    }
}
