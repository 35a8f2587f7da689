package app.reflect.util

import android.os.Build

/**
 * Whether the system has the vendor partition's own build properties (Android 8 and later), which
 * [app.daylight.settings.DeviceInfo] reads beside the system's.
 */
object ApiLevelCheck {

    @JvmStatic
    fun isApiSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
