package app.config;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/** Flat JSON config helpers. */
public final class RemoteConfig2 {
    private RemoteConfig2() {
    }

    /** The top-level members of a JSON object as text; empty when the text is not a JSON object. */
    public static HashMap<String, String> parseJsonMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        if (json == null || json.isEmpty()) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /** A price read from an ad's extra info; 0 when it has none. */
    public static int toInt(Integer value) {
        return value == null ? 0 : value;
    }

    /** The price told to a network whose bid lost: one unit above its own. */
    public static double scaleUp(Integer price) {
        return toInt(price) + 1;
    }

    /** The price told to a network whose bid won: one unit below its own. */
    public static double scaleDown(Integer price) {
        return Math.max(0, toInt(price) - 1);
    }
}
