package app.support.context

import app.messaging.registry.Registry

/**
 * Entry to the app's registered services.
 */
object AppFacade {

    @JvmStatic
    fun <T> builderFor(service: Class<T>): ServiceBuilder<T> = ServiceBuilder(service)

    class ServiceBuilder<T>(private val service: Class<T>) {

        /** Every implementation registered for the service, in registration order. */
        val all: List<T>
            get() = Registry.getAllServices(service)

        val config = Config()

        /** The registered implementation of the service, or null when none is registered. */
        fun build(): T? = Registry.getService(service)
    }

    class Config {
        var name: String = ""
    }
}
