/*
 * Empty root type of the event classes, adding no state or behaviour.
 */
package app.tracking.event;

public class BaseEvent {
}
