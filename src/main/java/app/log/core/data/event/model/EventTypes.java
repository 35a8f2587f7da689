package app.log.core.data.event.model;

// Event types of the applog engine: an event keeps the default type unless it is set.
public final class EventTypes {
    public static final int defaultType = 0;

    private EventTypes() {
    }
}
