package app.feed.host;

/**
 * The page that hosts a detail player and is told of the player's bus actions.
 */
public interface DetailHostBase {
}
