package app.messaging.registry.listener;

/**
 * Told how the ad video the registered controller plays goes: start, resume, pause, completion,
 * progress in percent, and the ad being shown.
 */
public interface AdPlayListener {
    void onPlayStart();

    void onPlayResume();

    void onPlayPause();

    void onPlayComplete();

    void onProgress(int percentage);

    void onAdShow();
}
