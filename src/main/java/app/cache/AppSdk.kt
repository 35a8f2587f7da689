package app.cache

import androidx.lifecycle.MutableLiveData
import app.di.provider.AppResources
import app.session3.SdkConfig

/**
 * State of the app's SDK start: [initStateLiveData] turns true once the SDK has started; the
 * identity values read from the SDK config in use ([app.deviceinfo.AppSdk.getDelegate]).
 */
object AppSdk {

    @JvmField
    val initStateLiveData = MutableLiveData<Boolean>()

    /** The state monitor's verdict: the SDK counts as started while the app is not blocked. */
    @JvmStatic
    fun notifyForeground(blocked: Boolean) {
        initStateLiveData.value = !blocked
    }

    @JvmStatic
    fun isSdkReady(): Boolean = initStateLiveData.value == true

    /** The SDK's pages can't be opened until the SDK has started. */
    @JvmStatic
    fun isBlocked(): Boolean = !isSdkReady()

    @get:JvmName("configInstanceValue")
    val configInstance: SdkConfig
        get() = app.deviceinfo.AppSdk.getDelegate().getConfig()

    @JvmStatic
    fun getConfigInstance(): SdkConfig = configInstance

    @JvmStatic
    fun getChannel(): String = configInstance.channel

    @JvmStatic
    fun getOaid(): String = configInstance.oaid

    @JvmStatic
    fun getAppId(): String = configInstance.appId

    @JvmStatic
    fun getAppKey(): String = configInstance.appKey

    /** The device's own id in the SDK config, the attribution query's fallback id. */
    @JvmStatic
    fun getSessionId(): String = configInstance.deviceId

    @JvmStatic
    fun getBaseUrl(): String = configInstance.serverUrl

    private var appName: CharSequence? = null

    /** The app's label, read once from the package manager. */
    @JvmStatic
    fun getCachedAppName(): CharSequence {
        return appName ?: AppResources.getApplication().let { it.applicationInfo.loadLabel(it.packageManager) }
            .also { appName = it }
    }
}
