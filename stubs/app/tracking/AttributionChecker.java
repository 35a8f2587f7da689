// Stand-in for the tracker SDK's (SolarEngine) attribution checker, which the project does not
// hold. It numbers the events of each type in the order they are built, from 1.
package app.tracking;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.event.track.TrackEventType;

public final class AttributionChecker {

    public static final AttributionChecker INSTANCE = new AttributionChecker();

    private final ConcurrentHashMap<TrackEventType, AtomicInteger> counts = new ConcurrentHashMap<>();

    private AttributionChecker() {
    }

    public int nextLogCount(TrackEventType type) {
        AtomicInteger count = counts.get(type);
        if (count == null) {
            counts.putIfAbsent(type, new AtomicInteger());
            count = counts.get(type);
        }
        return count.incrementAndGet();
    }
}
