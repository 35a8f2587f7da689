package app.data.repo

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config.remote3.AppSettings
import app.di.provider.AppResources

/**
 * Network-side view of the app's settings.
 */
class NetworkChecker private constructor() {

    /** The current settings, as the repository holds them for the current user. */
    fun getSettings(): AppSettings? = DataRepository.getCurrentUser().getSession()

    /** Whether a network is connected, kept current by the system's default-network callbacks. */
    val isNetworkAvailable: LiveData<Boolean> by lazy {
        val context = AppResources.getApplication()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val available = MutableLiveData(manager.getNetworkCapabilities(manager.activeNetwork) != null)
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                available.postValue(true)
            }

            override fun onLost(network: Network) {
                available.postValue(manager.getNetworkCapabilities(manager.activeNetwork) != null)
            }
        })
        available
    }

    companion object {
        private val lazyInstance by lazy { NetworkChecker() }

        @JvmStatic
        fun getInstance(): NetworkChecker = lazyInstance
    }
}
