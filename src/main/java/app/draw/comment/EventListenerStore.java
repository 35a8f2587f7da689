package app.draw.comment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The event keys each item's comment page subscribed to, by the item's group id.
 */
public class EventListenerStore {

    public static volatile EventListenerStore instance;

    public final Map<String, List<String>> listeners = new ConcurrentHashMap<>();

    public static EventListenerStore getInstance() {
        if (instance == null) {
            synchronized (EventListenerStore.class) {
                if (instance == null) {
                    instance = new EventListenerStore();
                }
            }
        }
        return instance;
    }
}
