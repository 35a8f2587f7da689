/*
 * Keeps the shared Reporter list and hands each settings answer, with its changed flag, to every
 * Reporter in it; getInstance creates the hub once, under a class lock.
 */
package app.log.upload;

import org.json.JSONObject;

import java.util.concurrent.CopyOnWriteArrayList;

import app.tracking.callback.Reporter;

// The event engine's data observers; the config fetch tells them of each settings answer.
public class ListenerHub {
    public static volatile ListenerHub instance;
    public final CopyOnWriteArrayList<Reporter> listeners = new CopyOnWriteArrayList<>();

    public static ListenerHub getInstance() {
        if (instance == null) {
            synchronized (ListenerHub.class) {
                if (instance == null) {
                    instance = new ListenerHub();
                }
            }
        }
        return instance;
    }

    public void notifyConfigUpdated(boolean changed, JSONObject config) {
        // The copy-on-write list iterates a snapshot, so a Reporter added meanwhile first hears
        // the next answer.
        for (Reporter observer : listeners) {
            observer.reportJson(changed, config);
        }
    }
}
