/*
 * Builds the JSON payload for the _appEnd event and attaches it to the TrackEvent.
 * composeProperties2 writes the header fields (_type, _ts, _event_id, _event_type 1) and lets
 * ComposeEventData.fillEventFields add the shared fields. It then sets _event_name to _appEnd and
 * adds properties and custom properties through EventJsonBuilder. process and processWithLog both
 * call it, store the result in trackEvent.trackEventData and print it when the global logger has
 * debugEnabled; only process also calls EventJsonBuilder.resetFirstOpenFlag.
 */
package app.event.track;

import app.tracking.SolarEngineInitializer;
import sdk.analytics.engine.core.log.Logger2;
import sdk.logging.android.output.console.AppLogger;
import sdk.referrer.CheckUtil;
import analytics.event.payload.ComposeEventData;
import analytics.event.payload.EventJsonBuilder;
import analytics.event.payload.EventRecordLogger;
import org.json.JSONException;
import org.json.JSONObject;

public class AppEndTracker extends BaseTracker {

    /**
     * 构造 _appEnd 事件数据
     *
     * @param event 事件
     * @return 事件json，失败时为 null
     */
    public final JSONObject composeProperties2(TrackEvent event) {

        JSONObject eventJson = new JSONObject();

        try {
            // type
            eventJson.put("_type", "event");
            // ts
            eventJson.put("_ts", event.trackTime);
            // _event_id
            eventJson.put("_event_id", event.uuid);
            // event_type
            eventJson.put("_event_type", 1);

            ComposeEventData.fillEventFields(eventJson, event);

            //event name
            eventJson.put("_event_name", "_appEnd");

            //properties
            JSONObject properties = EventJsonBuilder.buildEventProperties(event);
            // With empty properties the payload gets properties as an empty string and returns
            // early, so custom properties are not added in that case.
            if (CheckUtil.isEmpty(properties)) {
                eventJson.put("properties", "");
                return eventJson;
            }
            EventJsonBuilder.putProperties(eventJson, properties);
            //用户自定义属性
            EventJsonBuilder.putCustomProperties(eventJson, event);

        } catch (JSONException e) {
            EventRecordLogger.recordEventLog(20001, e.toString(), event, "SolarEngineSDK.TrackerEventAppEnd", "composeProperties()", 0);
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logException(e);
            return null;
        }

        return eventJson;
    }

    /**
     * Does the same work as process, except that EventJsonBuilder.resetFirstOpenFlag is not
     * called.
     */
    @Override
    public TrackEvent processWithLog(TrackEvent trackEvent) {
        // The name is set on the TrackEvent itself as well as inside the payload.
        trackEvent.customEventName = "_appEnd";

        //构造数据
        JSONObject eventJson = composeProperties2(trackEvent);
        if (CheckUtil.isEmpty(eventJson)) {
            return null;
        }

        trackEvent.trackEventData = eventJson;

        Logger2 logger = SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger();
        String logContent = trackEvent.trackEventData.toString();
        // The global logger must be an Logger2, or this cast throws.
        if (logger.debugEnabled) {
            AppLogger.infoLegacy("SolarEngineSDK.TrackerEventAppEnd", logContent);
        }
        return trackEvent;
    }

    @Override
    public TrackEvent process(TrackEvent trackEvent) {
        trackEvent.customEventName = "_appEnd";

        //构造数据
        JSONObject eventJson = composeProperties2(trackEvent);
        if (CheckUtil.isEmpty(eventJson)) {
            return null;
        }

        // Only a successfully built payload reaches this point, so the reset call below runs only
        // for events that are returned.
        trackEvent.trackEventData = eventJson;

        //处理完后，不是首次打开了
        EventJsonBuilder.resetFirstOpenFlag(trackEvent);

        Logger2 logger = SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger();
        // The payload string is built even when debug logging is off.
        String logContent = trackEvent.trackEventData.toString();
        if (logger.debugEnabled) {
            AppLogger.infoLegacy("SolarEngineSDK.TrackerEventAppEnd", logContent);
        }
        return trackEvent;
    }
}
