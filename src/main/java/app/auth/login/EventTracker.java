/*
 * Declares a single event-reporting callback and three integer type constants, kept in a nested
 * singleton holder and copied as interface fields so implementers can use them unqualified.
 */
package app.auth.login;

public interface EventTracker {

    void trackEvent(int source, String type, boolean itemEvent);

    public final class EventTrackerType {
        public static final EventTrackerType INSTANCE = new EventTrackerType();
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        private EventTrackerType() {}
    }
    EventTrackerType TYPES = EventTrackerType.INSTANCE;
    int TYPE_1 = EventTrackerType.TYPE_1;
    int TYPE_2 = EventTrackerType.TYPE_2;
    int TYPE_3 = EventTrackerType.TYPE_3;
}
