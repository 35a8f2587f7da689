package app.startup

import android.content.Context
import app.activity.tracker.util.AppContextHolder

/**
 * Start-up settings (waits, timeouts) kept by key; a missing value reads as an empty string.
 */
class StartupManager private constructor() {

    private val prefs by lazy {
        AppContextHolder.getContext().getSharedPreferences("startup_settings", Context.MODE_PRIVATE)
    }

    fun decryptValue(key: String): String = prefs.getString(key, "") ?: ""

    companion object {
        private val instance by lazy { StartupManager() }

        @JvmStatic
        fun getInstanceLazy(): StartupManager = instance
    }
}
