/*
 * Counts started loads per ad type in a process-wide concurrent map.
 */
package sdk.core.ads.engine;

import java.util.concurrent.ConcurrentHashMap;

/** How many loads the engine has started per ad type. */
public final class LoadStats {
    private static final LoadStats INSTANCE = new LoadStats();
    private final ConcurrentHashMap<String, Integer> loads = new ConcurrentHashMap<>();

    public static LoadStats getInstance() {
        return INSTANCE;
    }

    public void recordLoad(String type) {
        // merge updates atomically: the first load stores 1, each later one adds 1.
        loads.merge(type, 1, Integer::sum);
    }

    public int getLoads(String type) {
        Integer count = loads.get(type);
        return count == null ? 0 : count;
    }
}
