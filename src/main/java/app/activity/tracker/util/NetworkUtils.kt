package app.activity.tracker.util

/**
 * Connection state of the application's context (see [app.connectivity.NetworkUtils]).
 */
object NetworkUtils {

    @JvmStatic
    fun isNetworkConnected(): Boolean {
        return app.connectivity.NetworkUtils.isNetworkConnected(AppContextHolder.getContext())
    }

    /** Type name of the active network ("WIFI", "MOBILE", ...), empty when there is none. */
    @JvmStatic
    fun getNetworkName(): String {
        return app.connectivity.NetworkUtils.getActiveNetworkInfo(AppContextHolder.getContext())?.typeName ?: ""
    }
}
