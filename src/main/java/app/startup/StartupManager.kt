package app.startup

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.activity.tracker.util.AppContextHolder
import app.platform.Platform

/**
 * Start-up settings (waits, timeouts) kept by key; a missing value reads as an empty string.
 * [init] binds them to the application, after which they read as enabled; [initPlatform] records
 * the device platform they were taken on.
 */
class StartupManager private constructor() {

    private val prefs by lazy {
        AppContextHolder.getContext().getSharedPreferences("startup_settings", Context.MODE_PRIVATE)
    }

    private val enabled = MutableLiveData(false)

    fun decryptValue(key: String): String = prefs.getString(key, "") ?: ""

    fun init(application: Application) {
        AppContextHolder.init(application)
        enabled.postValue(true)
    }

    fun initPlatform(application: Application, context: Context) {
        prefs.edit().putString(KEY_PLATFORM, Platform.getInstance().id).apply()
    }

    fun getEnabledLiveData(): LiveData<Boolean> = enabled

    companion object {
        private const val KEY_PLATFORM = "platform"
        private val instance by lazy { StartupManager() }

        @JvmStatic
        fun getInstanceLazy(): StartupManager = instance
    }
}
