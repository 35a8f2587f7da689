// Stand-in for the tracker SDK's (SolarEngine) event timers, which the project does not hold: the
// start time of each named timer event. Nothing in the project starts one, so a timer event's
// duration counts from boot, as its builder says.
package analytics.tracking.core.sdk.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventTimer {

    public static final class Holder {
        public static final EventTimer INSTANCE = new EventTimer();
    }

    private final Map<String, Long> startTimes = new ConcurrentHashMap<>();

    public long getStartTime(String eventName, long defaultValue) {
        Long time = eventName == null ? null : startTimes.remove(eventName);
        return time == null ? defaultValue : time;
    }
}
