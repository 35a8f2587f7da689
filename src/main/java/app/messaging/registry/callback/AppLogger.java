package app.messaging.registry.callback;

/**
 * Told once the attribution result has been handled (or there is none to wait for).
 */
public interface AppLogger {
    void onFinish();
}
