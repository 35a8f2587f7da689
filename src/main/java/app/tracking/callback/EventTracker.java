package app.tracking.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Dispatcher of named events.
 */
public interface EventTracker {

    /**
     * Forwards an event using the V3 facade.
     *
     * @param name   event name
     * @param params optional event parameters
     */
    void onEventV3(@NonNull String name, @Nullable JSONObject params);

    /**
     * Forwards an event given by category, action, label and values.
     *
     * @param category   event category
     * @param action     event action
     * @param label      event label
     * @param value      numeric value
     * @param timeSec    second numeric value
     * @param eventName  event name
     */
    void trackEvent(@NonNull String category, @NonNull String action, String label, long value, long timeSec, String eventName);
}
