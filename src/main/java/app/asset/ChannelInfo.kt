package app.asset

import app.cache.AppSdk

/**
 * Whether the app runs as its Google Play build: the state monitor's verdict
 * ([app.state.monitor.StatusMonitor], which the app start reads as "isGooglePlay") has blocked the SDK.
 */
object ChannelInfo {

    @JvmStatic
    fun isGPlayChannel(): Boolean = AppSdk.initStateLiveData.value == false
}
