// Stand-in for the tracker SDK's (SolarEngine) stored-event helper, which the project does not
// hold: a row read back without its event name takes the name from its event JSON (kept in eventId).
package analytics.event.payload;

import android.text.TextUtils;

import org.json.JSONObject;

import app.tracking.event.TrackEventRecord;

public final class EventRecordUtils {

    private EventRecordUtils() {
    }

    public static void enrichEvent(TrackEventRecord record) {
        if (record == null || !TextUtils.isEmpty(record.eventName) || TextUtils.isEmpty(record.eventId)) {
            return;
        }
        try {
            record.eventName = new JSONObject(record.eventId).optString("_event_name");
        } catch (Exception e) {
            // not JSON: the name stays empty
        }
    }
}
