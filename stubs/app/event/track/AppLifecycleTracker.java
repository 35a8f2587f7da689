// Stand-in for the tracker SDK's (SolarEngine) start, install and purchase trackers, which the
// project does not hold: builds the payload the way the project's fixed-name trackers do, named
// after the event's type.
package app.event.track;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.event.payload.ComposeEventData;
import analytics.event.payload.EventJsonBuilder;
import app.tracking.SolarEngineInitializer;
import sdk.referrer.CheckUtil;

public final class AppLifecycleTracker extends BaseTracker {

    @Override
    public TrackEvent buildEvent(TrackEvent trackEvent) {
        trackEvent.customEventName = trackEvent.trackEventType.code;
        JSONObject commonData = new JSONObject();
        try {
            commonData.put("_type", "event");
            commonData.put("_ts", trackEvent.trackTime);
            commonData.put("_event_id", trackEvent.uuid);
            commonData.put("_event_type", 1);
            ComposeEventData.fillEventFields(commonData, trackEvent);
            commonData.put("_event_name", trackEvent.customEventName);
            JSONObject propertiesData = EventJsonBuilder.buildEventProperties(trackEvent);
            propertiesData = EventJsonBuilder.mergeProperties(propertiesData, trackEvent.predefinedData, false);
            if (CheckUtil.isEmpty(propertiesData)) {
                commonData.put("properties", "");
            } else {
                EventJsonBuilder.putProperties(commonData, propertiesData);
                EventJsonBuilder.putCustomProperties(commonData, trackEvent);
            }
        } catch (JSONException e) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logException(e);
            return null;
        }
        trackEvent.trackEventData = commonData;
        EventJsonBuilder.resetFirstOpenFlag(trackEvent);
        return trackEvent;
    }
}
