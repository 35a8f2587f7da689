package app.data.repo

import app.config.remote3.AppSettings

/**
 * Holds the current user's session settings for the launch steps.
 */
class DataRepository private constructor() {

    private var session: AppSettings? = null

    fun getSession(): AppSettings? = session

    fun setSession(settings: AppSettings?) {
        session = settings
    }

    companion object InstanceHolder {
        private val INSTANCE = DataRepository()

        @JvmStatic
        fun getInstance(): DataRepository = INSTANCE

        @JvmStatic
        fun getCurrentUser(): DataRepository = INSTANCE
    }
}
