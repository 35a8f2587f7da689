package app.event.bus;

/**
 * An event of the content SDK's in-app bus ({@link AdPlayerRegistry}).
 */
public class BusEvent {
}
