package ads.callback;

/**
 * Plays the ad video described by its JSON.
 */
public interface AdVideoController {

    void play(String json);
}
