/*
 * Declares no methods and acts only as an event type marker.
 */
package app.feature.event;

public interface EventMarker {
}
