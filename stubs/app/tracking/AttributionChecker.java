// Stand-in for the tracker SDK's (SolarEngine) core counter and attribution trigger, which the
// project does not hold (its init also names it EventUploader): the per-type log count of each
// event, and the attribution request once the install event is sent.
package app.tracking;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.attribution.AttributionService;
import app.event.track.TrackEventType;

public final class AttributionChecker {

    public static final AttributionChecker INSTANCE = new AttributionChecker();

    private final ConcurrentHashMap<TrackEventType, AtomicInteger> counts = new ConcurrentHashMap<>();
    private final AtomicBoolean started = new AtomicBoolean();

    private AttributionChecker() {
    }

    /** Marks the tracker started; attribution is asked for only after this. */
    public static void start() {
        INSTANCE.started.set(true);
    }

    public int nextLogCount(TrackEventType type) {
        AtomicInteger count = counts.get(type);
        if (count == null) {
            counts.putIfAbsent(type, new AtomicInteger());
            count = counts.get(type);
        }
        return count.incrementAndGet();
    }

    public void checkAndGetAttribution2() {
        if (started.get()) {
            new AttributionService().requestAttribution();
        }
    }
}
