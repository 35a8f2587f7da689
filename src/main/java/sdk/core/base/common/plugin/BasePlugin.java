package sdk.core.base.common.plugin;

import java.util.HashMap;
import java.util.Map;

/** Base of the engine's plugins: one instance per class, made on first use. */
public abstract class BasePlugin {
    private static final Map<Class<?>, BasePlugin> INSTANCES = new HashMap<>();

    public static synchronized BasePlugin getInstance(Class<? extends BasePlugin> clazz) {
        BasePlugin plugin = INSTANCES.get(clazz);
        if (plugin == null) {
            try {
                plugin = clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            INSTANCES.put(clazz, plugin);
        }
        return plugin;
    }
}
