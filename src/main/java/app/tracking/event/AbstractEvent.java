/*
 * Abstract, empty subclass of BaseEvent that TrackEventRecord extends.
 */
package app.tracking.event;

public abstract class AbstractEvent extends BaseEvent {
}
