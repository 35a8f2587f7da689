package app.analytics2;

import java.util.HashMap;
import java.util.Map;

import app.asset.loader.KvStore;

/**
 * Session figures of the analytics: the events recorded in this session and the time the app's own
 * screens were in the foreground (kept across starts), and the parameters of a status code event.
 */
public class SessionStats {
    private static final String KEY_FOREGROUND_MS = "analytics_foreground_ms";
    private static final String KEY_SESSION_EVENTS = "analytics_session_events";

    private static SessionStats instance;

    private long foregroundMillis = 0;
    private int sessionEvents = 0;

    private SessionStats() {
    }

    public static SessionStats getInstance() {
        if (instance == null) instance = new SessionStats();
        return instance;
    }

    // A new session: the foreground total goes on from what is stored, the event count starts again.
    public void init() {
        foregroundMillis = KvStore.getLong3(KEY_FOREGROUND_MS, 0L);
        sessionEvents = 0;
        KvStore.putInt4(KEY_SESSION_EVENTS, 0);
    }

    public synchronized void onEvent(String eventName, Map<String, Object> eventData) {
        sessionEvents++;
        KvStore.putInt4(KEY_SESSION_EVENTS, sessionEvents);
    }

    public synchronized void addForegroundDuration(int duration) {
        foregroundMillis += duration;
        KvStore.putLong4(KEY_FOREGROUND_MS, foregroundMillis);
    }

    public HashMap<String, Object> buildCodeEventParams(int statusCode, String context, String message) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", statusCode);
        params.put("context", context == null ? "" : context);
        params.put("message", message == null ? "" : message);
        return params;
    }
}
