/*
 * Builds a string map describing the device for logging. A cached base of brand, model and SDK
 * level comes first, then logger parameters, listener extras, the config id and a filtered network
 * name. A later put overwrites any earlier entry with the same key. If an exception is thrown,
 * filling stops and the entries gathered so far are returned.
 */
package app.device.info

import android.os.Build
import app.activity.tracker.ConfigManager
import app.activity.tracker.util.NetworkUtils
import app.logger.LoggerConfig
import app.support.text.codec.strings.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

object DeviceInfoCollector {

    /**
     * Computed once on first access and then reused by every call; the insertion order of the
     * LinkedHashMap is lost once it is copied into a HashMap.
     */
    private val baseInfoLazy: Map<String, String> by lazy {
        ConfigManager.getInstance().requestParams.config
        LinkedHashMap<String, String>().apply {
            put(StringDecoder.decode(byteArrayOf(), 40), Build.BRAND)
            put(StringDecoder.decode(byteArrayOf(), 58), Build.MODEL)
            put(StringDecoder.decode(byteArrayOf(), 39), Build.VERSION.SDK_INT.toString())
        }
    }

    // Lower-cased network name when it contains either marker, otherwise empty.
    private fun getFilteredValue(isTracking: Boolean): String {
        val enabled = ConfigManager.getInstance().requestParams.collectNetworkInfo
        var value = ""
        // Collection switched off yields an empty string whatever isTracking is.
        if (!enabled) {
            return ""
        }
        if (isTracking) {
            val networkName = NetworkUtils.getNetworkName().toLowerCase()
            if (networkName.contains(NativeStringDecoder.decodeString(byteArrayOf(), 224)) ||
                networkName.contains(NativeStringDecoder.decodeString(byteArrayOf(), 13))
            ) {
                value = networkName
            }
        }
        return value
    }

    fun collectDeviceInfo(isTracking: Boolean = false): HashMap<String, String> {

        val deviceInfo = HashMap<String, String>()

        try {

            // Base entries go in first, so logger params, extras and the two keys set below can
            // override them.
            deviceInfo.putAll(baseInfoLazy)

            val callbackMap = LoggerConfig.instance.params
            if (callbackMap.isNotEmpty()) {
                deviceInfo.putAll(callbackMap)
            }

            val extra = LoggerConfig.instance.getListener()?.extras
            if (extra != null) {
                deviceInfo.putAll(extra)
            }

            deviceInfo[NativeStringDecoder.decodeString(byteArrayOf(), 151)] =
                ConfigManager.getInstance().requestParams.config.id
            // This key is always present, holding an empty string when the network name is not
            // kept.
            deviceInfo[StringDecoder.decode(byteArrayOf(), 63)] = getFilteredValue(isTracking)

        } catch (e: Exception) {
            // For example, if reading the listener extras throws, the base entries and logger
            // params are still returned.
            e.printStackTrace()
        }

        return deviceInfo
    }
}
