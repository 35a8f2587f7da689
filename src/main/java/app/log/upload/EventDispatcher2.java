/*
 * Acts as a shared fan-out point that forwards each analytics callback to every registered
 * EventObserver. Observers live in a copy-on-write set, so each dispatch loop iterates a snapshot
 * and tolerates observers being added or removed meanwhile. getInstance creates the shared
 * instance lazily.
 */
package app.log.upload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

import app.log.callback.EventObserver;

public class EventDispatcher2 implements  EventObserver {
    /**
     * Set semantics mean adding the same observer twice keeps one entry, so it receives each event
     * once.
     */
    public final CopyOnWriteArraySet<EventObserver> listeners;
    public static volatile EventDispatcher2 instance;

    public EventDispatcher2() {
        listeners = new CopyOnWriteArraySet<EventObserver>();
    }

    public static EventDispatcher2 getInstance() {
        // Double-checked locking on the volatile field ensures concurrent first calls build only
        // one instance.
        if (instance == null) {
            synchronized (EventDispatcher2.class) {
                if (instance == null) {
                    instance = new EventDispatcher2();
                }
            }
        }
        return instance;
    }

    @Override
    public void trackEvent( @NonNull String category, @NonNull String lable, String name, long value, long ext, String ext_json){
        for(EventObserver app: listeners){
            app.trackEvent(category,lable,name,value,ext,ext_json);
        }
    }

    @Override
    public void onEventV3(@NonNull String event, @Nullable JSONObject params) {
        for(EventObserver app: listeners){
            app.onEventV3(event,params);
        }
    }
}
