/*
 * A single process-wide bus: an event can be posted from any thread, and it reaches the listeners
 * on the main thread in the order they were added.
 */
package app.event.bus;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The content SDK's in-app bus: listeners added here get each event posted with {@link #register},
 * on the main thread.
 */
public final class AdPlayerRegistry {
    private static final AdPlayerRegistry INSTANCE = new AdPlayerRegistry();
    /**
     * Dispatch loops over a snapshot, so a listener added while an event is being delivered does
     * not disturb that loop.
     */
    public final List<AdPlayerCallback> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AdPlayerRegistry getInstance() {
        return INSTANCE;
    }

    public void addListener(AdPlayerCallback listener) {
        // A null listener or one already added is ignored, so each listener receives an event only
        // once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void register(final BusEvent event) {
        if (event == null) {
            return;
        }
        // On the main thread the event is delivered before register returns; from any other thread
        // it is queued and delivered later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
        } else {
            handler.post(() -> dispatch(event));
        }
    }

    private void dispatch(BusEvent event) {
        for (AdPlayerCallback listener : listeners) {
            listener.onProgress(event);
        }
    }
}
