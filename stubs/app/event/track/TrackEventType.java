// Stand-in for the tracker SDK's (SolarEngine) event-type enum, which the project does not hold.
// The order matters: EventJsonBuilder switches on ordinal() (1 start, 2 quit, 3 install).
// code is the number stored with an event in the SDK's tables.
package app.event.track;

public enum TrackEventType {
    TRACK_EVENT_TYPE_CUSTOM_EVENT(0),
    TRACK_EVENT_TYPE_APPLICATION_START(1),
    TRACK_EVENT_TYPE_APPLICATION_QUIT(2),
    TRACK_EVENT_TYPE_APPLICATION_INSTALL(3),
    TRACK_EVENT_TYPE_APPLICATION_PURCHASE(4),
    TRACK_EVENT_TYPE_APPLICATION_IMPRESSION(5),
    TRACK_EVENT_TYPE_TIMER_EVENT(6),
    TRACK_EVENT_TYPE_DELETE(7),
    TRACK_EVENT_TYPE_SDK_RECORD(8);

    public final int code;

    TrackEventType(int code) {
        this.code = code;
    }
}
