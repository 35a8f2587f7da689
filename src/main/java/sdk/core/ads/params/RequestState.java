package sdk.core.ads.params;

import java.util.HashMap;

/** State kept for the ad source being loaded; cleared when a new source loads. */
public final class RequestState {
    private static final HashMap<String, String> VALUES = new HashMap<>();
    private static int attempts;

    private RequestState() {
    }

    public static synchronized void put(String key, String value) {
        VALUES.put(key, value);
        attempts++;
    }

    public static synchronized void reset() {
        attempts = 0;
    }

    public static synchronized void clear() {
        VALUES.clear();
    }
}
