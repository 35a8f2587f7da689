/*
 * Keeps one lazily created SdkConfigManager whose getConfig returns the registered SdkConfig, or a
 * DeviceIdProvider built on first need when none is registered.
 */
package app.deviceinfo

import app.device.id2.DeviceIdProvider
import app.session3.SdkConfig
import app.strings.decode.StringDecoder

class SdkConfigManager {
    companion object {
        private val instanceLazy: Lazy<SdkConfigManager> = lazy() {
            SdkConfigManager()
        }

        @JvmField
        val DEFAULT_VALUE = StringDecoder.decode(byteArrayOf(), 254)

        @JvmStatic
        fun getInstance(): SdkConfigManager = instanceLazy.value
    }

    private val delegateLazy = lazy() {
        DeviceIdProvider()
    }

    private var delegate: SdkConfig? = null

    // Falls back to the built-in provider until a delegate has been set
    fun getConfig(): SdkConfig = delegate ?: delegateLazy.value

    /**
     * Each call replaces the previous delegate, and there is no call that clears it back to the
     * built-in provider.
     */
    fun registerDeviceIdResolver(delegate: SdkConfig) {
        this.delegate = delegate
    }
}
