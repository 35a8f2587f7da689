package app.tracking.callback;

import org.json.JSONObject;

/**
 * Consumer of named events with a timestamp.
 */
public interface EventSink {

    /**
     * Sends an event without parameters.
     *
     * @param ts   timestamp
     * @param name event name
     */
    void sendSimple(long ts,String name);

    /**
     * Sends an event together with its parameters.
     *
     * @param ts     timestamp
     * @param name   event name
     * @param params event parameters
     */
    void sendWithPayload(long ts, String name, JSONObject params);
}
