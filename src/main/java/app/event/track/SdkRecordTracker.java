/*
 * Builds the sesdk_recordLog payload (_event_type -1). Unlike the other trackers it does not call
 * ComposeEventData.fillEventFields. Instead it adds user identity through
 * EventRecordLogger.addUserIdentity and uses the device info from
 * EventRecordLogger.buildDeviceInfo as its properties. Custom properties are a plain copy of
 * event.customData. In this file JSON failures are only logged, not passed to
 * EventRecordLogger.recordEventLog, and the event name is set on the TrackEvent only after a
 * payload exists.
 */
package app.event.track;

import app.tracking.SolarEngineInitializer;
import sdk.analytics.engine.core.log.Logger2;
import sdk.logging.android.output.console.AppLogger;
import sdk.referrer.CheckUtil;
import analytics.event.payload.EventJsonBuilder;
import analytics.event.payload.EventRecordLogger;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

public final class SdkRecordTracker extends BaseTracker {

    @Override
    public TrackEvent process(TrackEvent event) {
        JSONObject resultJson = new JSONObject();

        try {
            //type
            resultJson.put("_type", "event");
            // ts
            resultJson.put("_ts", event.trackTime);
            // _event_id
            resultJson.put("_event_id", event.uuid);
            // event_type
            resultJson.put("_event_type", -1);
            // event name
            resultJson.put("_event_name", "sesdk_recordLog");

            EventRecordLogger.addUserIdentity(resultJson);

            JSONObject deviceInfo = EventRecordLogger.buildDeviceInfo(event);

            JSONObject properties = new JSONObject();
            // A JSONException during the copy is logged and the keys copied so far are kept, so
            // properties can be partial.
            try {
                if (CheckUtil.isEmpty(deviceInfo)) {
                    // Empty device info leaves properties null rather than an empty object.
                    properties = null;
                } else {
                    // Entries are copied key by key into a fresh object instead of reusing
                    // deviceInfo itself.
                    Iterator<String> keys = deviceInfo.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        properties.put(key, deviceInfo.get(key));
                    }
                }
            } catch (JSONException e) {
                SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logException(e);
            }

            if (CheckUtil.isEmpty(properties)) {
                resultJson.put("properties", "");
            } else {
                EventJsonBuilder.putProperties(resultJson, properties);

                // Once properties exist, custom_properties is written as an empty object when
                // event.customData is empty. A failure while copying is logged and can leave the
                // key out.
                JSONObject customJson = new JSONObject();
                try {
                    JSONObject customData = event.customData;
                    if (CheckUtil.isNotEmpty(customData)) {
                        CheckUtil.copyAll(customJson, customData);
                    }
                    resultJson.put("custom_properties", customJson);
                } catch (Exception e) {
                    SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logException(e);
                }
            }

        } catch (JSONException e) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logException(e);
            resultJson = null;
        }

        if (CheckUtil.isEmpty(resultJson)) {
            return null;
        }

        event.trackEventData = resultJson;
        // Set only here, so a dropped event keeps whatever customEventName it came with.
        event.customEventName = "sesdk_recordLog";

        //处理完后，不是首次打开了
        EventJsonBuilder.resetFirstOpenFlag(event);

        Logger2 logger = SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger();
        String logContent = event.trackEventData.toString();
        if (logger.debugEnabled) {
            AppLogger.infoLegacy("SolarEngineSDK.TrackerEventSDKRecord", logContent);
        }

        return event;
    }
}
