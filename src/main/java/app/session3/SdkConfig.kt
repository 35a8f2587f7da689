package app.session3

import android.app.Activity
import android.os.Build
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * App identity and device ids the SDKs are configured with: created by the app start
 * ([app.session4.AppInitBase.createInitializer]) and held by [app.deviceinfo.AppSdk].
 */
interface SdkConfig {
    fun init(context: Context)
    val serverUrl: String
    val appId: String
    val appKey: String
    val appName: String
    val appVersion: String
    val secret: String
    val channel: String
    val region: String
    val packageName: String
    fun buildName(prefix: String): String
    val versionCode: Int
    val deviceId: String
    val oaid: String

    /** The SDK type the signed requests name (app.sign.params.RequestSigner); empty, and left out of them, unless a config has one. */
    val sdkType: String
        get() = ""

    val deviceModel: String
        get() = Build.MODEL

    val osVersion: String
        get() = Build.VERSION.RELEASE
    val authToken: String
    fun setAuthToken(newToken: String)
    val token: String
    val status: Int
    val readyState: LiveData<Boolean>
    val readyLiveDatas: MutableLiveData<Boolean>
    fun observeReady(): LiveData<Boolean>
    val sdkVersion: String
    val logLevel: Int
    fun setLogLevel(logLevel: Int)
    fun refresh()
    fun clearCache()
    fun toDebugString(): String
    fun registerActivity(activity: Activity)
    fun unregisterActivity(activity: Activity)
    fun onActivityResumed(activity: Activity)
}
