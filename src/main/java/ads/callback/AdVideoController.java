package ads.callback;

import app.messaging.registry.listener.AdPlayListener;

/**
 * Plays the ad video described by its JSON, telling the listener set how it goes.
 */
public interface AdVideoController {

    void setPlayListener(AdPlayListener listener);

    void play(String json);
}
