package app.player;

/**
 * A player that a render view drives.
 */
public interface PlayerController {

    int getPlayState();

    void release();
}
