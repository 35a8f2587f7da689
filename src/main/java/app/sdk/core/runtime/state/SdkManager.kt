package app.sdk.core.runtime.state

import app.cache.AppSdk

/**
 * Run state of the app's SDK: ready once the SDK start has finished.
 */
class SdkManager private constructor() {

    fun isReady(): Boolean = AppSdk.isSdkReady()

    companion object {
        private val shared by lazy { SdkManager() }

        @JvmStatic
        fun sharedInstance(): SdkManager = shared
    }
}
