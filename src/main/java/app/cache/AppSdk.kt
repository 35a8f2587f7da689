package app.cache

import androidx.lifecycle.MutableLiveData

/**
 * State of the app's SDK start: [initStateLiveData] turns true once the SDK has started.
 */
object AppSdk {

    @JvmField
    val initStateLiveData = MutableLiveData<Boolean>()

    @JvmStatic
    fun isSdkReady(): Boolean = initStateLiveData.value == true

    /** The SDK's pages can't be opened until the SDK has started. */
    @JvmStatic
    fun isBlocked(): Boolean = !isSdkReady()
}
