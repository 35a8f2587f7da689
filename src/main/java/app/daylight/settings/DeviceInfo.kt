/*
 * Collects Android device and install details: first install time, supported ABIs as JSON, a
 * secure ID kept in preferences, SIM state, a property number, a property date and a global
 * setting flag. getPropertyNumber and getPropertyDate both read values through getProperty. When
 * ApiLevelCheck.isApiSupported() is true, each reads two properties and keeps the larger value.
 * Each of these two methods caches its result in a field of this object.
 */
package app.daylight.settings

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import app.prefs.store.PrefsManager
import app.activity.tracker.util.GsonUtils
import app.reflect.util.ApiLevelCheck
import app.di.provider.AppResources
import app.text.codec.bytes.decode.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DeviceInfo {

    /**
     * If the package info lookup throws, the result is 0 instead of an exception.
     */
    fun getFirstInstallTime(context: Context): Long {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * Build.SUPPORTED_ABIS is serialized to JSON, and a decoded string is used if that gives null.
     */
    fun getAbi() = GsonUtils.run { Build.SUPPORTED_ABIS.toJson3() } ?: StringDecoder.decodeString(byteArrayOf(), 70)

    // Read from preferences; on first use taken from Settings.Secure and stored.
    val secureId: String
        get() {
            var id = PrefsManager.getInstance().getString(NativeStringDecoder.decodeString(byteArrayOf(), 93), "")
            // An empty stored value makes the getter read Settings.Secure and write the result
            // back, so later calls are answered from preferences.
            if (id.isEmpty()) {
                id = Settings.Secure.getString(AppResources.getApplication().contentResolver, NativeStringDecoder.decodeString(byteArrayOf(), 178))
                PrefsManager.getInstance().putString(NativeStringDecoder.decodeString(byteArrayOf(), 26), id)
            }
            return id
        }

    fun getSimState2(context: Context): String {
        // simState is an int code, returned as its decimal text.
        return (context.getSystemService(NativeStringDecoder.decodeString(byteArrayOf(), 147)) as TelephonyManager).simState.toString()
    }

    /**
     * -1 marks "not computed", so a read that fails also leaves -1 and is tried again on the next
     * call.
     */
    private var cachedNumber = -1
    fun getPropertyNumber(): Int {
        if (cachedNumber != -1) return cachedNumber

        val v = try {
            // A decoded substring is removed before parsing, and a missing or non-numeric value
            // gives -1; if the remaining text is "12", res1 is 12.
            val res1 = getProperty(
                StringDecoder.decodeString(
                    byteArrayOf(
                        119, 113, 50, 66, 55, 112, 80, 69, 117, 110, 86, 55, 89, 84, 98, 100, 53, 115, 88, 73, 77, 90, 57,
                        48, 115, 55, 85, 73, 98, 80, 100, 65, 71, 99, 76, 103, 56, 65, 122, 78, 90, 119, 61, 61, 10
                    ), 134
                ), null
            )?.replace(NativeStringDecoder.decodeString(byteArrayOf(), 117), "")?.toIntOrNull()
                ?: -1
            
            if (ApiLevelCheck.isApiSupported()) {
                val res2 = getProperty(StringDecoder.decodeString(byteArrayOf(), 70), null)?.replace(NativeStringDecoder.decodeString(byteArrayOf(), 17), "")?.toIntOrNull()
                    ?: -1
                // With res1 = 12 and res2 = 13 the result is 13; if res2 failed as -1, res1 is
                // kept.
                if (res2 > res1) res2 else res1
            } else {
                res1
            }
        } catch (e: Exception) {
            -1
        }

        cachedNumber = v
        return cachedNumber
    }

    // Calls a static (String, String) -> String lookup by reflection; falls back to defaultValue.
    fun getProperty(name: String, defaultValue: String?): String? {
        // The class and its static (String, String) method are found by name, and any Throwable
        // from a missing class or method is printed before defaultValue is returned.
        try {
            val clazz = Class.forName(StringDecoder.decodeString(byteArrayOf(), 109))
            val method: Method = clazz.getDeclaredMethod(StringDecoder.decodeString(byteArrayOf(), 186), String::class.java, String::class.java)
            method.isAccessible = true
            // A null result from invoke is replaced by defaultValue.
            return (method.invoke(null, name, defaultValue) ?: defaultValue) as String?
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
        return defaultValue
    }

    /**
     * The date is formatted only while cachedDate equals the decoded marker compared below, and
     * later calls return the stored text.
     */
    private var cachedDate = StringDecoder.decodeString(byteArrayOf(), 100)
    fun getPropertyDate(): String {
        if (cachedDate == NativeStringDecoder.decodeString(byteArrayOf(), 155)) {
            val sdt = SimpleDateFormat(StringDecoder.decodeString(byteArrayOf(), 41), Locale.getDefault())
            // A missing or non-numeric property gives 0, which formats as the epoch start in the
            // default time zone.
            val res1 = getProperty(NativeStringDecoder.decodeString(byteArrayOf(), 213), null)?.toLongOrNull() ?: 0L
            
            val finalRes = if (ApiLevelCheck.isApiSupported()) {
                var res2 = getProperty(StringDecoder.decodeString(byteArrayOf(), 200), null)?.toLongOrNull() ?: 0L
                if (res2 > res1) res2 else res1
            } else {
                res1
            }
            // The value is in seconds.
            cachedDate = sdt.format(Date(finalRes * 1000))
        }
        return cachedDate
    }

    fun isGlobalSettingEnabled(context: Context): Boolean =
        try {
            // Only a stored value of exactly 1 counts as enabled, and a missing setting gives
            // false.
            Settings.Global.getInt(context.contentResolver, NativeStringDecoder.decodeString(byteArrayOf(), 162)) == 1
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            false
        }
}
