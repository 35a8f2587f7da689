/*
 * Delegated property whose first read fills a cache by calling fallbackInit first, and primaryInit
 * only if that returns null; setValue overwrites the cache directly.
 */
package app.coroutines.flow

import java.util.concurrent.Callable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class FallbackLazyProperty<T>(private val primaryInit: Callable<T?>, private val fallbackInit: Callable<T?>) : ReadWriteProperty<Any?, T> {
    private var cachedValue: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // While the cache is null, both initializers run again on each read, and if both return
        // null the !! throws NullPointerException.
        if (cachedValue == null) {
            cachedValue = fallbackInit.call()
            if(cachedValue == null) {
                cachedValue = primaryInit.call()
            }
        }
        return cachedValue!!
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        cachedValue = value
    }
}
