package app.cache

import androidx.lifecycle.MutableLiveData
import app.activity.tracker.util.AppContextHolder
import io.reactivex.rxjava3.core.Single
import app.di.provider.AppResources
import app.session3.SdkConfig
import java.util.concurrent.ConcurrentLinkedQueue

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

    private val pendingTasks = ConcurrentLinkedQueue<Runnable>()

    /** Queues [task] for the next [runPendingTask]. */
    @JvmStatic
    fun postPendingTask(task: Runnable) {
        pendingTasks.add(task)
    }

    /** Runs the tasks queued for the SDK start, in order, on the calling thread. */
    @JvmStatic
    fun runPendingTask() {
        while (true) {
            val task = pendingTasks.poll() ?: break
            task.run()
        }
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

    /** When the app was first installed on this device (the session workers' milestone origin). */
    @JvmStatic
    fun loadAppTimestamp(): Single<Long> = Single.fromCallable {
        val context = AppContextHolder.getContext()
        context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
    }

    /** The SDK version of the SDK config in use. */
    val sdkVersion: String
        get() = configInstance.sdkVersion

    /** The device's own id as the SDK config holds it. */
    val rawId: String
        get() = configInstance.deviceId

    /** The app setting under [key] ("" when unset). */
    @JvmStatic
    fun getAppConfigValue(key: String): String = app.config.remote3.ConfigStore.getSetting(key)

    private var appVersion: String? = null

    /** The app's version name, read once from the package manager. */
    val cachedAppVersion: String
        get() = appVersion ?: AppResources.getApplication().let {
            it.packageManager.getPackageInfo(it.packageName, 0).versionName ?: ""
        }.also { appVersion = it }
    /** The install time [loadAppTimestamp] reads, read now (the audit settings' launch-count window). */
    @JvmStatic
    fun getStoredTimestamp(): Long = loadAppTimestamp().blockingGet()

    private var appName: CharSequence? = null

    /** The app's label, read once from the package manager. */
    @JvmStatic
    fun getCachedAppName(): CharSequence {
        return appName ?: AppResources.getApplication().let { it.applicationInfo.loadLabel(it.packageManager) }
            .also { appName = it }
    }
}
