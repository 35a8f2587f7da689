/*
 * Gives callers a single entry point for starting the video component.
 */
package app.video.bridge;

public interface VideoApi {
    void initVideo();
}
