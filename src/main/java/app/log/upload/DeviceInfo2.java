package app.log.upload;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Extra values kept per session start: noted when the store writes a launch (sendPayload) and copied
// into the launch's upload (fillInfo) while the app runs.
public final class DeviceInfo2 {
    private static final DeviceInfo2 INSTANCE = new DeviceInfo2();
    private final Map<String, JSONObject> extras = new HashMap<>();

    public static DeviceInfo2 getInstance() {
        return INSTANCE;
    }

    public synchronized void sendPayload(long rowId, String sessionId) {
        if (sessionId != null && !extras.containsKey(sessionId)) {
            extras.put(sessionId, new JSONObject());
        }
    }

    public synchronized void fillInfo(long rowId, String sessionId, JSONObject into) throws JSONException {
        JSONObject extra = extras.get(sessionId);
        if (extra != null) {
            Iterator<String> keys = extra.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                into.put(key, extra.get(key));
            }
        }
    }
}
