package app.support.context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds the implementations of one service in the {@link ServiceTable}; an implementation whose
 * class is not in this build is passed over.
 */
public class ServiceBuilder<T> {
    private static final Map<String, Object> SINGLETONS = new ConcurrentHashMap<>();

    private final Class<T> service;

    ServiceBuilder(Class<T> service) {
        this.service = service;
    }

    /** A new list of the service's implementations, in the table's order. */
    public List<T> load() {
        List<T> result = new ArrayList<>();
        String[] names = ServiceTable.SERVICES.get(service.getName());
        if (names == null) {
            return result;
        }
        for (String name : names) {
            T instance = instantiate(name);
            if (instance != null) {
                result.add(instance);
            }
        }
        return result;
    }

    public List<T> collect() {
        return load();
    }

    public List<T> getAll() {
        return load();
    }

    /** The first implementation, or null when there is none. */
    public T create() {
        List<T> all = load();
        return all.isEmpty() ? null : all.get(0);
    }

    private T instantiate(String name) {
        try {
            Class<?> type = Class.forName(name);
            if (!service.isAssignableFrom(type)) {
                return null;
            }
            Integer cache = ServiceTable.CACHE.get(name);
            if (cache != null && cache == 2) {
                return service.cast(SINGLETONS.computeIfAbsent(name, key -> newInstance(type)));
            }
            return service.cast(newInstance(type));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Object newInstance(Class<?> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the service " + type.getName(), e);
        }
    }
}
