package app.messaging.registry.events;

/**
 * A registered service that knows the remote config's path and hands it to the callback given
 * (an empty path when there is none).
 */
public interface ConfigResponseHandler {

    void request(Callback callback);

    interface Callback {
        void onResponse(String value);
    }
}
