package app.analytics2;

import app.analytics.store.AnalyticsUploader;
import app.net.ConfigStore;

/**
 * The events cached in the key-value store (ConfigStore's cached items): on init they move into the
 * event store; a flush sends what the store holds.
 */
public class EventCache {
    private static EventCache instance;

    private EventCache() {
    }

    public static EventCache getInstance() {
        if (instance == null) instance = new EventCache();
        return instance;
    }

    public void init() {
        ConfigStore.getInstance().restoreCachedItems();
    }

    public void flush() {
        AnalyticsUploader.getInstance().uploadEvents();
    }
}
