package app.data.repo

import app.config.remote3.AppSettings

/**
 * Network-side view of the app's settings.
 */
class NetworkChecker private constructor() {

    /** The current settings, as the repository holds them for the current user. */
    fun getSettings(): AppSettings? = DataRepository.getCurrentUser().getSession()

    companion object {
        private val lazyInstance by lazy { NetworkChecker() }

        @JvmStatic
        fun getInstance(): NetworkChecker = lazyInstance
    }
}
