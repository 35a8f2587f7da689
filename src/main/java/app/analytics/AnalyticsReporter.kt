/*
 * Reports level progress and named events to the AnalyticsManager singleton, as an EventLogger.
 * Level calls pass the level number as a string, and finishLevel and failLevel get an empty second
 * argument. Event sends put the caller's parameters over a fresh device-info map, write a log line
 * through SettingsStore, and then dispatch that map with the application context.
 */
package app.analytics

import com.vg.nativecodec.NativeStringDecoder
import app.core.text.codec.decode.StringDecoder
import app.activity.tracker.util.AppContextHolder
import app.logger.EventLogger
import app.device.settings.SettingsStore
import app.device.info.DeviceInfoCollector
import analytics.dispatch.AnalyticsManager

class AnalyticsReporter : EventLogger {
    override fun logLevel(level: Int) {
        AnalyticsManager.getInstance().startLevel(level.toString())
    }

    override fun logCode(level: Int) {
        AnalyticsManager.getInstance().finishLevel(level.toString(), "")
    }

    override fun logStatus(level: Int) {
        AnalyticsManager.getInstance().failLevel(level.toString(), "")
    }

    override fun sendWithParams(event: String, params: Map<String, String>) {
        val infoMap: HashMap<String, String> = DeviceInfoCollector.collectDeviceInfo(false)

        // Caller params go in after device info, so a key found in both keeps the caller's value.
        if (!params.isEmpty()) {
            infoMap.putAll(params)
        }

        SettingsStore.info(StringDecoder.decodeString(byteArrayOf(), 3), StringBuilder().append(event).append(NativeStringDecoder.decode(byteArrayOf(), 179)).append(infoMap).toString())

        AnalyticsManager.getInstance().event(AppContextHolder.getContext(), event, infoMap)
    }

    override fun send(event: String) {
        // An empty map means only the collected device info is sent.
        sendWithParams(event, hashMapOf<String, String>())
    }

    companion object {
        @JvmField
        val tag: String = NativeStringDecoder.decode(byteArrayOf(), 7)
    }
}
