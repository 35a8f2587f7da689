package app.log.upload;

import org.json.JSONArray;

// A debug sink for the events the engine flushes; none is set in the app.
public abstract class SessionStore {
    public static volatile SessionStore holder;

    public abstract boolean isEnabled();

    public abstract void dump(String key, JSONArray events);
}
