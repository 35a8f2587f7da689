package app.support.context

import android.content.Context
import app.activity.tracker.util.AppContextHolder
import app.intent.deeplink.RouteRequest

/** The app's services by interface, and its context. */
object AppFacade {

    @JvmStatic
    fun <T> builderFor(service: Class<T>): ServiceBuilder<T> = ServiceBuilder(service)

    inline fun <reified T> builderFor(): ServiceBuilder<T> = builderFor(T::class.java)

    /** A request for the component routed at [url]. */
    @JvmStatic
    fun fromUrl(url: String): RouteRequest = RouteRequest(url)

    @JvmStatic
    fun getContext(): Context = AppContextHolder.getContext()
}
