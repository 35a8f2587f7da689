/*
 * Declares no methods, so implementing it adds only the type.
 */
package app.livecard.core;

public interface Marker {
}
