package app.router.core

import android.content.Context
import androidx.fragment.app.Fragment
import app.intent.deeplink.ComponentBuilder
import app.intent.deeplink.ResultCallback2
import app.messaging.registry.Registry
import app.support.context.AppFacade

/**
 * Resolves route paths to the components registered for them (a fragment is created anew for
 * each request) and services to their registered implementation.
 */
object Router {

    private val routes = HashMap<String, Class<*>>()

    @JvmStatic
    fun register(path: String, target: Class<*>) {
        synchronized(routes) {
            routes[path] = target
        }
    }

    @JvmStatic
    fun build(path: String): Request = Request(path)

    @JvmStatic
    fun <T> buildService(service: Class<T>): ServiceRequest<T> = ServiceRequest(service)

    class Request(val path: String) {

        /** Creates the component registered for [path]; null when none is registered. */
        fun navigation(): Any? {
            val target = synchronized(routes) { routes[path] } ?: return null
            return target.getDeclaredConstructor().newInstance()
        }

        /** Resolves [path] and hands the result to [callback]; the fragment is null when no route matches. */
        fun navigate(context: Context, callback: ResultCallback2?) {
            val result = ComponentBuilder(path)
            result.fragment = navigation() as? Fragment
            callback?.handleResult(result)
        }
    }

    class ServiceRequest<T>(private val service: Class<T>) {
        val options = Options()

        /** The registered implementation (the service tables, then the `@Service` table), or null when the service has none. */
        fun create(): T? = Registry.getService(service) ?: AppFacade.builderFor(service).create()
    }

    class Options {
        var name: String = ""
    }
}
