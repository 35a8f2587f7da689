/*
 * Answers questions about the current connection through ConnectivityManager, WifiManager and
 * TelephonyManager, querying the system afresh on each call with no cached state. On Android Q and
 * later the checks read the active network's transports, and on older releases they read the
 * deprecated active NetworkInfo. getNetworkType combines the checks into one of the TYPE_
 * constants. isWifiConnected, isMobileConnected, isAnyNetworkConnected, isVpnConnected and
 * getWifiSsid catch failures and answer false or an empty string, while getActiveNetworkInfo and
 * getNetworkType can throw.
 */
package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager

import androidx.core.content.ContextCompat

import com.vg.nativecodec.NativeStringDecoder

import java.util.Locale

import app.common.decode.text.core.StringDecoder

object NetworkUtils {
    /**
     * These are the result codes of getNetworkType and run from 1 to 7, so 0 is never returned.
     */
    const val TYPE_NONE = 1
    const val TYPE_2G = 2
    const val TYPE_3G = 3
    const val TYPE_4G = 4
    const val TYPE_5G = 5
    const val TYPE_WIFI = 6
    const val TYPE_UNKNOWN = 7

    /**
     * A missing ConnectivityManager yields false here rather than an exception, and only the
     * deprecated NetworkInfo is consulted on every API level.
     */
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java) ?: return false
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    fun isWifiConnected(context: Context): Boolean {
        return try {
            val connectivityManager = getConnectivityManager(context)
            // On Q and later a null active network gives null capabilities and therefore false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val activeNetwork = connectivityManager.activeNetwork
                val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            } else {
                @Suppress("DEPRECATION")
                val networkInfo = connectivityManager.activeNetworkInfo
                networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_WIFI
            }
        } catch (e: Exception) {
            // Also reached when getConnectivityManager throws its NullPointerException, so a
            // missing service reads as not connected.
            e.printStackTrace()
            false
        }
    }

    fun isMobileConnected(context: Context): Boolean {
        return try {
            val connectivityManager = getConnectivityManager(context)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val activeNetwork = connectivityManager.activeNetwork
                val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            } else {
                @Suppress("DEPRECATION")
                val networkInfo = connectivityManager.activeNetworkInfo
                networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_MOBILE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * There is no try here, so a missing ConnectivityManager throws; the result is null when no
     * network is active.
     */
    fun getActiveNetworkInfo(context: Context): NetworkInfo? {
        return getConnectivityManager(context).activeNetworkInfo
    }

    /**
     * Returns an empty string when Wi-Fi is not connected, when the manager or connection info is
     * missing, when no configured network matches, or when anything throws.
     */
    fun getWifiSsid(context: Context): String {
        if (!isWifiConnected(context)) return ""
        val applicationContext = context.applicationContext
        val wifiManager = applicationContext.getSystemService(StringDecoder.decodeString(byteArrayOf(), 175)) as WifiManager? ?: return ""
        return try {
            val info = wifiManager.connectionInfo ?: return ""

            @Suppress("DEPRECATION")
            val list = wifiManager.configuredNetworks
            if (list != null) {
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    // Matches the current connection to a saved configuration by network id; the
                    // first match with a non-null SSID wins, and a null SSID moves on to the next
                    // entry.
                    if (item != null && item.networkId == info.networkId) {
                        val ssid = item.SSID ?: continue
                        // Removes every occurrence of the decoded text from the SSID,
                        // case-sensitively.
                        return ssid.replace(NativeStringDecoder.decodeString(byteArrayOf(), 156), "", false)
                    }
                }
            }
            ""
        } catch (e: Throwable) {
            ""
        }
    }

    // Formats an IPv4 address stored with its first octet in the lowest byte.
    fun intToIp(i: Int): String = "${i and 255}.${i shr 8 and 255}.${i shr 16 and 255}.${i shr 24 and 255}"

    fun getNetworkType(context: Context): Int {
        // No connection is checked first and Wi-Fi second, so a device on both Wi-Fi and cellular
        // reports TYPE_WIFI.
        if (!isAnyNetworkConnected(context)) return TYPE_NONE
        if (isWifiConnected(context)) return TYPE_WIFI
        // This lookup sits outside any try, so a missing telephony service throws
        // NullPointerException to the caller.
        val systemService = context.getSystemService(NativeStringDecoder.decodeString(byteArrayOf(), 91))
            ?: throw NullPointerException(StringDecoder.decodeString(byteArrayOf(), 73))
        // Buckets the telephony network-type code; for example 13 gives TYPE_4G, 20 gives TYPE_5G,
        // and an unlisted code such as 0 gives TYPE_UNKNOWN.
        return when ((systemService as TelephonyManager).networkType) {
            1, 2, 4, 7, 11 -> TYPE_2G
            3, 5, 6, 8, 9, 10, 12, 14, 15 -> TYPE_3G
            13 -> TYPE_4G
            20 -> TYPE_5G
            else -> TYPE_UNKNOWN
        }
    }

    fun isAnyNetworkConnected(context: Context): Boolean {
        return try {
            val connectivityManager = getConnectivityManager(context)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val activeNetwork = connectivityManager.activeNetwork
                val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                // An active network with none of the cellular, Wi-Fi or Ethernet transports counts
                // as not connected.
                networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            } else {
                @Suppress("DEPRECATION")
                val networkInfo = connectivityManager.activeNetworkInfo ?: return false
                return networkInfo.isConnected
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun getConnectivityManager(context: Context): ConnectivityManager {
        val systemService = context.getSystemService(NativeStringDecoder.decodeString(byteArrayOf(), 62))
            ?: throw NullPointerException(StringDecoder.decodeString(byteArrayOf(), 239))
        return systemService as ConnectivityManager
    }

    // Looks at the first part of the active network's capabilities text.
    fun isVpnConnected(context: Context): Boolean {
        return try {
            val systemService = context.getSystemService(StringDecoder.decodeString(byteArrayOf(), 6))
                ?: throw NullPointerException(NativeStringDecoder.decodeString(byteArrayOf(), 207))
            val connectivityManager = systemService as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

            val s = networkCapabilities.toString()

            val sb = s.split(*arrayOf<String>(), ignoreCase = false, limit = 0)
            // Fewer than two pieces after splitting gives false; otherwise only the first piece is
            // lowercased with the root locale and searched.
            if (sb.size <= 1) return false
            val str = sb[0]
            val locale = Locale.ROOT
            str.lowercase(locale).contains(NativeStringDecoder.decodeString(byteArrayOf(), 208), false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
