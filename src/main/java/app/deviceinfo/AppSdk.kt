package app.deviceinfo

/**
 * Entry of the app's SDK config: [getDelegate] holds the [app.session3.SdkConfig] in use.
 */
object AppSdk {
    @JvmStatic
    fun getDelegate(): SdkConfigManager = SdkConfigManager.getInstance()
}
