/*
 * Builds the JSON body of an "_appClick" event with "_event_type" 3, by the same steps as the
 * sibling trackers: header fields, shared fields, merged properties, then storing the result on
 * the event. Unlike the attribution builder, a JSONException here is only logged, not recorded
 * through EventRecordLogger, before null is returned.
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

public final class TrackerEventAppClick extends BaseTracker {

    @Override
    public TrackEvent buildEvent(TrackEvent trackEvent) {
        trackEvent.customEventName = "_appClick";

        JSONObject commonData = new JSONObject();
        JSONObject propertiesData;
        try {
            commonData.put("_type", "event");
            commonData.put("_ts", trackEvent.trackTime);
            // 事件唯一标识
            commonData.put("_event_id", trackEvent.uuid);
            commonData.put("_event_type", 3);
            // 通用事件属性
            ComposeEventData.fillEventFields(commonData, trackEvent);
            commonData.put("_event_name", "_appClick");

            /* properties */
            propertiesData = EventJsonBuilder.buildEventProperties(trackEvent);
            // Passes false as the last argument, as the fixed-name builders do; the custom-event
            // builder passes true.
            propertiesData = EventJsonBuilder.mergeProperties(propertiesData, trackEvent.predefinedData, false);

            if (CheckUtil.isEmpty(propertiesData)) {
                commonData.put("properties", "");
            } else {
                EventJsonBuilder.putProperties(commonData, propertiesData);
                EventJsonBuilder.putCustomProperties(commonData, trackEvent);
            }

        } catch (JSONException e) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logException(e);
            // Drops the partly built object; the emptiness check below then decides whether null
            // is returned.
            commonData = null;
        }

        if (CheckUtil.isEmpty(commonData)) {
            return null;
        }
        // The event is changed in place and returned, so callers find trackEventData on the same
        // instance they passed in.
        trackEvent.trackEventData = commonData;

        EventJsonBuilder.resetFirstOpenFlag(trackEvent);
        Logger2 logger = SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger();
        String eventJson = trackEvent.trackEventData.toString();
        // 调试模式下打印事件数据
        if (logger.debugEnabled) {
            AppLogger.debug("SolarEngineSDK.TrackerEventAppClick", eventJson);
        }
        return trackEvent;
    }
}
