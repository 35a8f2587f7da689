package app.analytics3;

/**
 * A tracker the analytics hub pauses, resumes and stops together, and tells when the watched
 * activity is shown.
 */
public interface AdInitListener {
    void pause();

    void resume();

    void stop();

    void onActivityShown();
}
