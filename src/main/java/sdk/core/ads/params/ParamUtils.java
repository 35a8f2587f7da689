/*
 * Turns '&'-joined key=value text into a new map; init has no effect.
 */
package sdk.core.ads.params;

import android.text.TextUtils;

import java.util.HashMap;

/** Reads the engine's parameter texts: key=value pairs joined by '&'. */
public final class ParamUtils {
    private ParamUtils() {
    }

    public static void init() {
    }

    public static HashMap<String, String> parse(String text) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(text)) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs without '=' or with an empty key are dropped; only the first '=' splits, so
            // a=b=c maps a to b=c, and a repeated key keeps its last value.
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }
}
