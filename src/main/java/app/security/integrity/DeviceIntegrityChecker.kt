package app.security.integrity

import android.content.Context
import app.cache.AppSdk
import app.cache.EventTracker
import app.connectivity.NetworkUtils
import app.di.provider.AppResources
import app.log.AppLogger
import app.permission.PermissionFilter
import app.reflect.Reflector
import app.reflect.SystemPropertyChecker
import app.strings.StringDecoder.decode
import com.vg.nativecodec.NativeStringDecoder.decodeString

/**
 * Decides from the distribution channel, the device brand and a few environment
 * checks whether the runtime should be treated as compromised.
 */
object DeviceIntegrityChecker {

    private val rootPackages = listOf<String>()

    // Entries compared with the channel in hasNoSuPath
    private val suPaths = listOf<String>()

    // Brand fragments mapped to model fragments, matched in isEmulator
    private val emulatorSignatures = mapOf(
        decodeString(byteArrayOf(), 250) to decodeString(byteArrayOf(), 128),
        decode(byteArrayOf(), 59) to decode(byteArrayOf(), 154),
        decode(byteArrayOf(), 168) to decodeString(byteArrayOf(), 6),
        decode(byteArrayOf(), 84) to decode(byteArrayOf(), 129)
    )

    private val prefKey = decodeString(byteArrayOf(), 41)

    private val secondKey = decode(byteArrayOf(), 129)

    private val stateKey = decode(byteArrayOf(), 114)

    /**
     * Returns true when the environment is treated as compromised.
     * Each positive result is reported as an event.
     */
    fun isCompromised(): Boolean {
        if (PermissionFilter.isRestricted(AppResources.getApplication(), AppSdk.getChannel())) {
            EventTracker.trackEvent(
                decode(byteArrayOf(), 97),
                mapOf(
                    decodeString(byteArrayOf(), 123) to decodeString(byteArrayOf(), 124),
                    decode(byteArrayOf(), 212) to decodeString(byteArrayOf(), 204)
                )
            )
            return true
        }

        // The remaining checks only run for the channels listed in isPlatformSuspicious
        if (isPlatformSuspicious()) {
            return false
        }

        if (SystemPropertyChecker.isSuspicious()) {
            EventTracker.trackEvent(
                decodeString(byteArrayOf(), 85),
                mapOf(
                    decode(byteArrayOf(), 47) to decodeString(byteArrayOf(), 24),
                    decode(byteArrayOf(), 82) to decode(byteArrayOf(), 103)
                )
            )
            return true
        }

        if (android.os.Build.BRAND.lowercase(java.util.Locale.US) == decode(byteArrayOf(), 117) ||
            android.os.Build.BRAND.lowercase(java.util.Locale.US) == decode(byteArrayOf(), 200)) {
            EventTracker.trackEvent(
                decodeString(byteArrayOf(), 16),
                mapOf(
                    decode(byteArrayOf(), 97) to decodeString(byteArrayOf(), 116),
                    decodeString(byteArrayOf(), 183) to decodeString(byteArrayOf(), 145)
                )
            )
            return true
        }

        if (NetworkUtils.isVpnConnected(AppResources.getApplication())) {
            EventTracker.trackEvent(
                decode(byteArrayOf(), 196),
                mapOf(
                    decode(byteArrayOf(), 224) to decodeString(byteArrayOf(), 58),
                    decode(byteArrayOf(), 48) to decodeString(byteArrayOf(), 192)
                )
            )
            return true
        }

        AppLogger.infoLegacy(decodeString(byteArrayOf(), 171), decodeString(byteArrayOf(), 159))
        return false
    }

    /**
     * Returns false when the channel matches one of the known channels
     * (case-insensitive), true otherwise.
     */
    private fun isPlatformSuspicious(): Boolean {
        AppLogger.infoLegacy(decode(byteArrayOf(), 71), decode(byteArrayOf(), 208) + AppSdk.getChannel())
        if (AppSdk.getChannel().equals(decodeString(byteArrayOf(), 18), true)) {
            return false
        }
        if (AppSdk.getChannel().equals(decodeString(byteArrayOf(), 107), true)) {
            return false
        }

        if (AppSdk.getChannel().equals(decode(byteArrayOf(), 132), true)) {
            return false
        }

        if (AppSdk.getChannel().equals(decode(byteArrayOf(), 216), true)) {
            return false
        }

        return !AppSdk.getChannel().equals(decode(byteArrayOf(), 133), true)
    }

    /** True when no installer package name could be read. */
    private fun hasNoInstaller(context: Context): Boolean {
        return getInstallerPackageName(context).isEmpty()
    }

    /** True when the channel is not in suPaths or the property value matches. */
    private fun hasNoSuPath(): Boolean {
        val hasSu = suPaths.firstOrNull { it == AppSdk.getChannel() }
        return hasSu == null || SystemPropertyChecker.getPropertyValue() == decode(byteArrayOf(), 253)
    }

    /** Attempts to retrieve the installer package name via reflection. */
    private fun getInstallerPackageName(context: Context): String {
        return try {
            val packageManager = context.packageManager
            val packageName = context.packageName

            val installerPackageName: Any? = Reflector.setTargetClass(packageManager.javaClass)
                .call<Any>(packageManager, decodeString(byteArrayOf(), 40), packageName)

            (installerPackageName as? String) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /** Matches the device brand and model against emulatorSignatures. */
    private fun isEmulator(): Boolean {
        val brand = android.os.Build.BRAND.lowercase(java.util.Locale.ROOT)

        val grand = emulatorSignatures.keys
            .firstOrNull { brand.contains(it.lowercase(java.util.Locale.ROOT)) }

        val model = android.os.Build.MODEL.lowercase(java.util.Locale.ROOT)
        val comparison = emulatorSignatures.values
            .firstOrNull { model.contains(it.lowercase(java.util.Locale.ROOT)) }

        return grand != null || comparison != null
    }
}
