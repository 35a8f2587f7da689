package app.log.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

// Told of each page (track) and custom (v3) event the event store has written.
public interface EventObserver {
    void trackEvent(@NonNull String category, @NonNull String label, String name, long value, long ext, String extJson);

    void onEventV3(@NonNull String event, @Nullable JSONObject params);
}
