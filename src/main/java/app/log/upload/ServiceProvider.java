package app.log.upload;

import org.json.JSONArray;

// An optional module found by name (ServiceLocator) that takes the event store's per-session page data.
public interface ServiceProvider {
    boolean isEnabled();

    void handleData(String key, JSONArray data);
}
