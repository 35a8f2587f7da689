package app.messaging.registry.events;

/**
 * Told once the remote config load has finished, whether or not a config was fetched.
 */
public interface AdEngine {
    void onFinish();
}
