/*
 * Creates and orders the router's interceptors. getComponent builds each LifecycleComponent class
 * once through its no-argument constructor and caches it in componentCache, so every later request
 * reuses that instance. ComponentOrder sorts interceptors by the priority that the registry's
 * infos give their class.
 */
package app.intent.deeplink;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.intent.core.component.ComponentInfo;
import app.intent.core.component.ComponentInfoRegistry;

/**
 * Makes the interceptors the router runs, one instance per class ({@link #componentCache});
 * {@link #eagerClasses} run for every request.
 */
public final class ComponentFinder {
    public static final Map<Class, LifecycleComponent> componentCache = new ConcurrentHashMap<>();
    public static final Set<Class> eagerClasses = new ArraySet<>();

    private ComponentFinder() {
    }

    public static LifecycleComponent getComponent(Class clazz) {
        LifecycleComponent component = componentCache.get(clazz);
        if (component == null) {
            try {
                component = (LifecycleComponent) clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // A class without an accessible no-argument constructor, or one whose constructor
                // throws, surfaces as IllegalStateException carrying the reflective cause.
                throw new IllegalStateException("cannot create interceptor " + clazz, e);
            }
            componentCache.put(clazz, component);
        }
        return component;
    }

    /** Interceptors of higher priority (as the route table names them) run first. */
    public static final class ComponentOrder implements Comparator<LifecycleComponent> {

        public ComponentOrder(Object unused) {
        }

        @Override
        public int compare(LifecycleComponent a, LifecycleComponent b) {
            // Comparing b before a gives descending order: with priorities 5 and 1, the 5 comes
            // first.
            return Integer.compare(priorityOf(b), priorityOf(a));
        }

        private static int priorityOf(@NonNull LifecycleComponent component) {
            // Scans every registered info on each comparison; a class with no entry ranks as
            // priority 0, and with several entries the first one met in map iteration order wins.
            for (ComponentInfo info : ComponentInfoRegistry.infos.values()) {
                if (info.componentClass == component.getClass()) {
                    return info.priority;
                }
            }
            return 0;
        }
    }
}
