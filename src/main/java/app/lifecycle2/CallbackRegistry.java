/*
 * Keeps one shared registry of two kinds of listeners: channel listeners, told once start has read
 * the channel, and pair listeners, kept per event name and fed by dispatchEvent. The lists are
 * guarded by the instance lock, but each callback runs after the lock is released and over a copy
 * of its list. So a callback may register or attach again without disturbing the loop that called
 * it.
 */
package app.lifecycle2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.velraria.probe.DeviceInfo;

import app.report.upload.PairCallback;
import app.report.upload.ResultCallback2;

/**
 * The analytics hub's listeners. A registered ResultCallback2 is told the app's channel once the
 * hub has started (at once when it registers later); a PairCallback attached under an event name is
 * told each name and value of every event dispatched under that name.
 */
public class CallbackRegistry {
    private static final CallbackRegistry instance = new CallbackRegistry();

    private final List<ResultCallback2> callbacks = new ArrayList<>();
    private final HashMap<String, List<PairCallback>> eventCallbacks = new HashMap<>();
    private boolean started = false;
    private String channel;

    public static CallbackRegistry getInstance() {
        return instance;
    }

    public void register(ResultCallback2 callback) {
        String known;
        synchronized (this) {
            callbacks.add(callback);
            // Reading started and channel together under the lock keeps them consistent; a
            // listener registered after start is not told when the channel read was null.
            known = started ? channel : null;
        }
        if (known != null) {
            callback.onResult(known);
        }
    }

    public void start() {
        List<ResultCallback2> toTell;
        synchronized (this) {
            // Only the first call reads the channel and tells the listeners; later calls return at
            // once.
            if (started) {
                return;
            }
            channel = DeviceInfo.getDeviceId2();
            started = true;
            toTell = new ArrayList<>(callbacks);
        }
        for (ResultCallback2 callback : toTell) {
            callback.onResult(channel);
        }
    }

    public synchronized void attach(String eventName, PairCallback callback) {
        List<PairCallback> list = eventCallbacks.get(eventName);
        if (list == null) {
            list = new ArrayList<>();
            eventCallbacks.put(eventName, list);
        }
        // The same callback attached twice under one name is told twice for each value.
        list.add(callback);
    }

    public void dispatchEvent(String eventName, HashMap<String, String> params) {
        List<PairCallback> toTell;
        synchronized (this) {
            List<PairCallback> list = eventCallbacks.get(eventName);
            if (list == null || params == null) {
                return;
            }
            toTell = new ArrayList<>(list);
        }
        // Values form the outer loop and listeners the inner one: params {a=1, b=2} with listeners
        // X and Y gives X(a,1), Y(a,1), X(b,2), Y(b,2), with the values in the map's iteration
        // order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            for (PairCallback callback : toTell) {
                callback.onResult(entry.getKey(), entry.getValue());
            }
        }
    }
}
