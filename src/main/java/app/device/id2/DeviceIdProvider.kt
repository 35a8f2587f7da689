/*
 * Holds a token, a log level and a ready flag, and init keeps the context and posts true to the
 * flag. Secret, region, device id and oaid are empty, and status is 0, on every call.
 */
package app.device.id2

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.deviceinfo.AbstractAppInfo

/**
 * Built-in config used by [app.deviceinfo.SdkConfigManager] until the app registers its own device id
 * resolver: app identity from the manifest (see [AbstractAppInfo]), no device ids of its own, and the
 * server named by the [SERVER_URL_PROPERTY] setting, which points at this machine.
 */
class DeviceIdProvider : AbstractAppInfo() {

    companion object {
        const val SERVER_URL_PROPERTY = "app.server.url"
        const val DEFAULT_SERVER_URL = "http://localhost:8080"
    }

    private var appContext: Context? = null
    private var currentToken: String = ""
    private var currentLogLevel: Int = 0
    private val ready = MutableLiveData(false)

    override fun init(context: Context) {
        appContext = context.applicationContext ?: context
        // postValue delivers on the main thread later, so readyState.value can still read false
        // right after init returns.
        ready.postValue(true)
    }

    override val serverUrl: String
        get() = System.getProperty(SERVER_URL_PROPERTY) ?: DEFAULT_SERVER_URL

    override val secret: String
        get() = ""

    override val region: String
        get() = ""

    override val deviceId: String
        get() = ""

    override val oaid: String
        get() = ""

    override val authToken: String
        get() = currentToken

    override fun setAuthToken(newToken: String) {
        // authToken and token share this field, so both return the new value, and clearCache
        // resets it to empty.
        currentToken = newToken
    }

    override val token: String
        get() = currentToken

    override val status: Int
        get() = 0

    override val readyState: LiveData<Boolean>
        get() = ready

    /**
     * readyState, readyLiveDatas and observeReady all return the one ready instance, so a value
     * set through readyLiveDatas reaches the observers of all three.
     */
    override val readyLiveDatas: MutableLiveData<Boolean>
        get() = ready

    override fun observeReady(): LiveData<Boolean> = ready

    override val logLevel: Int
        get() = currentLogLevel

    override fun setLogLevel(logLevel: Int) {
        currentLogLevel = logLevel
    }

    override fun refresh() = Unit

    override fun clearCache() {
        currentToken = ""
    }

    override fun toDebugString(): String = deviceId

    override fun registerActivity(activity: Activity) = Unit

    override fun unregisterActivity(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit
}
