/*
 * Plain data record for one stored tracking event, whose fields mirror the se_track_event columns:
 * id, payload, state, timestamp, tms, event name and importance level. The no-argument constructor
 * leaves every field at its default.
 */
package app.tracking.event;

public final class TrackEventRecord extends AbstractEvent {

    public String eventId;

    public String eventData;

    public int state;

    public long timestamp;

    public long tms;

    public String eventName;

    public int importanceLevel;

    public TrackEventRecord() {
    }

    public TrackEventRecord(String eventId, String eventData, int state, long timestamp, long tms, String eventName, int importanceLevel) {
        this.eventId = eventId;
        this.eventData = eventData;
        this.state = state;
        this.timestamp = timestamp;
        this.tms = tms;
        this.eventName = eventName;
        this.importanceLevel = importanceLevel;
    }

}
