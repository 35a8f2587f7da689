// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.components.ComponentsManager: the SDK's components by
// contract; none is registered in this build.
package com.kwad.sdk.components;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ComponentsManager {
    private static final Map<Class<?>, Object> COMPONENTS = new ConcurrentHashMap<>();

    private ComponentsManager() {
    }

    public static <T> T getComponent(Class<T> type) {
        return type.cast(COMPONENTS.get(type));
    }
}
