package app.support.context

import android.content.Context
import app.activity.tracker.util.AppContextHolder

/** The app's services by interface, and its context. */
object AppFacade {

    @JvmStatic
    fun <T> builderFor(service: Class<T>): ServiceBuilder<T> = ServiceBuilder(service)

    inline fun <reified T> builderFor(): ServiceBuilder<T> = builderFor(T::class.java)

    @JvmStatic
    fun getContext(): Context = AppContextHolder.getContext()
}
