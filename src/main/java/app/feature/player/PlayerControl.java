/*
 * Reports whether the player is currently playing, as a boolean result.
 */
package app.feature.player;

public interface PlayerControl {
    boolean isPlaying();
}
