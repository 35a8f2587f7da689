package app.intent.deeplink;

import java.util.Comparator;

import app.intent.core.component.ComponentInfo;

/** A request being routed: the request as it was made ({@link #owner}) and the callback its result goes to. */
public final class ComponentTarget {
    public final RequestBuilder owner;
    public final ResultCallback2 extras;

    public ComponentTarget(RequestBuilder owner, ResultCallback2 extras) {
        this.owner = owner;
        this.extras = extras;
    }

    /** Routes of higher priority first. */
    public static final class PriorityComparator implements Comparator<ComponentInfo> {

        public PriorityComparator(Object unused) {
        }

        @Override
        public int compare(ComponentInfo a, ComponentInfo b) {
            return Integer.compare(b.priority, a.priority);
        }
    }
}
