/*
 * Answers RequestParams queries by forwarding nearly every value to AppSdk, Platform,
 * PackageHelper or SystemPropertyReader at call time. Only the environment value is kept. It is
 * picked from two decoded strings by ReadyState.isReady() and held in a Logger4 built with 30 *
 * 1000L.
 */
package app.deviceinfo

import app.activity.tracker.params.RequestParams
import app.cache.AppSdk
import app.connectivity.Logger4
import app.connectivity.PackageHelper
import app.di.provider.AppResources
import app.feature.sysprop.SystemPropertyReader
import app.platform.Platform
import app.state.ReadyState
import app.strings.decode.StringDecoder

class DefaultAppInfo : RequestParams {
    private val cache = Logger4<String>(30 * 1000L)
    private fun getCachedValue(): String {
        var result = cache.get()

        // A missing or empty cached value triggers a fresh choice, so the ready check runs again
        // only once the cache stops returning a non-empty value.
        if (result.isNullOrEmpty()) {
            result =
                if (ReadyState.isReady()) StringDecoder.decode(byteArrayOf(), 130) else StringDecoder.decode(
                    byteArrayOf(),
                    179
                )
            cache.put(result)
        }

        return result
    }

    /**
     * Returns the numeric version code as text, whereas AbstractAppInfo.appVersion reports the
     * version name.
     */
    override fun getVersion(): String = PackageHelper.getCurrentVersionCode(
        AppResources.instance.getApplication()
    ).toString()

    override fun getAppId(): String = AppSdk.getAppId()

    override fun getInstallId(): String = AppSdk.getInstallId()

    override fun getAppKey(): String = AppSdk.getAppKey()

    override fun getChannel(): String = AppSdk.getChannel()

    override fun getSessionId(): String = AppSdk.getSessionId()

    override fun getUserId(): String = AppSdk.getUserId()

    override fun getPlatformId(): String = Platform.getInstance().id

    override fun getDeviceTag(): String = SystemPropertyReader().resolveDeviceTag()

    override fun getEnvironment(): String = getCachedValue()

    override fun getOaid(): String = AppSdk.getOaid()

}
