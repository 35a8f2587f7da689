// Stand-in for the tracker SDK's (SolarEngine) event timers, which the project does not hold: the
// start time of each named timer event, taken when the app starts it.
package analytics.tracking.core.sdk.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventTimer {

    public static final class Holder {
        public static final EventTimer INSTANCE = new EventTimer();
    }

    private final Map<String, Long> startTimes = new ConcurrentHashMap<>();

    public void start(String eventName, long time) {
        startTimes.put(eventName, time);
    }

    public long getStartTime(String eventName, long defaultValue) {
        Long time = eventName == null ? null : startTimes.remove(eventName);
        return time == null ? defaultValue : time;
    }
}
