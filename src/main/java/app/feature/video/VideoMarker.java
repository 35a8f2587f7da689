/*
 * Declares no methods and acts only as a video type marker.
 */
package app.feature.video;

public interface VideoMarker {
}
