// Stand-in for the tracker SDK's (SolarEngine) preset-property store, which the project does not
// hold: device values (_gaid, _oaid, _channel) the SDK keeps once read, for the events it builds.
package analytics.event.payload;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PresetPropertyStore {

    public static final Map<String, String> values = new ConcurrentHashMap<>();

    private PresetPropertyStore() {
    }

    public static void put(String key, String value) {
        if (key != null && value != null) {
            values.put(key, value);
        }
    }

    public static void putStringValue(String key, String value) {
        put(key, value);
    }
}
