package app.messaging.registry

import android.util.SparseArray

/**
 * Looks services up in the generated [MapProvider] tables (interface class → implementations by
 * index). Each table is created once by its class name; a table whose class is not in this build
 * is skipped.
 */
object Registry {

    private val providerNames = arrayOf(
        "com.velraria.probe.ServiceRegistry"
    )

    private val services: HashMap<Class<*>, SparseArray<Any>> by lazy {
        val map = HashMap<Class<*>, SparseArray<Any>>()
        for (name in providerNames) {
            try {
                val provider = Class.forName(name).getDeclaredConstructor().newInstance() as MapProvider
                for ((key, value) in provider.map) {
                    map[key] = value
                }
            } catch (e: ReflectiveOperationException) {
                // table not built in
            }
        }
        map
    }

    /** The first implementation registered for [service], or null when there is none. */
    fun <T> getService(service: Class<T>): T? {
        val implementations = services[service] ?: return null
        if (implementations.size() == 0) return null
        return service.cast(implementations.valueAt(0))
    }

    /** Every implementation registered for [service], in the order of their indexes. */
    fun <T> getAllServices(service: Class<T>): List<T> {
        val implementations = services[service] ?: return emptyList()
        return List(implementations.size()) { service.cast(implementations.valueAt(it)) }
    }
}
