package app.activity.tracker.util

/**
 * Connection state of the application's context (see [app.connectivity.NetworkUtils]).
 */
object NetworkUtils {

    @JvmStatic
    fun isNetworkConnected(): Boolean {
        return app.connectivity.NetworkUtils.isNetworkConnected(AppContextHolder.getContext())
    }
}
