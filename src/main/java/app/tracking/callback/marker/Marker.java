/*
 * Empty interface with no members, so implementing it adds no behavior.
 */
package app.tracking.callback.marker;

public interface Marker {
}
