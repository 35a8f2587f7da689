package app.player.callback;

import news.detail.message.Action;

/**
 * Told of each action sent on a player's message bus (the player view hands it to its layers).
 */
public interface PlayerEventListener {

    void onPlayerEvent(Action action);
}
