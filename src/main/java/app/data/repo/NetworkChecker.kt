package app.data.repo

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.activity.tracker.util.AppContextHolder
import app.config.remote3.AppSettings

/**
 * Network state and the settings that came with it.
 */
class NetworkChecker private constructor() {

    private val networkAvailable = MutableLiveData<Boolean>()
    val isNetworkAvailable: LiveData<Boolean> = networkAvailable

    /** The current settings, as the repository holds them for the current user. */
    fun getSettings(): AppSettings? = DataRepository.getCurrentUser().getSession()

    /** Reads the active network and posts whether one is connected. */
    fun refresh(context: Context) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkAvailable.postValue(manager.activeNetwork != null)
    }

    companion object {
        @JvmField
        val instance = NetworkChecker()

        @JvmStatic
        fun getInstance(): NetworkChecker = instance
    }
}
