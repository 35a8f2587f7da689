package app.framework.base.core.component.event;

import java.util.HashMap;
import java.util.Map;

/**
 * The components handed between pages under a key (for example the fragment a host page shows).
 */
public class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();
    private final Map<String, Object> components = new HashMap<String, Object>();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized Object lookup(String key) {
        return components.get(key);
    }

    public synchronized void put(String key, Object value) {
        components.put(key, value);
    }
}
