/*
 * Holds the data for one reported event. The constructor sets only screen; callers assign every
 * other public field directly. Equality compares only code, priority and action.
 */
package app.ad.loader;

import java.util.Map;
import java.util.Objects;

/**
 * Event data reported through {@link EventTracker}.
 */
public class EventInfo {
    public String screen;
    public String tag;
    public String action;
    public int count;
    public Map<String, Object> extras;
    public int version = 1;
    public int code;
    public int priority;
    public int offset;

    public EventInfo(String screen) {
        this.screen = screen;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EventInfo)) return false;
        EventInfo other = (EventInfo) o;
        return this.code == other.code && this.priority == other.priority && Objects.equals(this.action, other.action);
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The hash starts at 1 and folds in action, code and priority as 31 * result plus each
        // element's hash. Null counts as 0, and a boxed Integer hashes to its own value.
        Object[] components = new Object[] { action, code, priority };
        for (Object value : components) {
            result = 31 * result + (value == null ? 0 : value.hashCode());
        }
        if (tag != null) {
            // A non-null tag is added on top of the folded value. For example, with action null,
            // code 2 and priority 3, the result is (31*(31*31+2))+3 = 29856 before the tag hash.
            result += tag.hashCode();
        }
        return result;
    }
}
