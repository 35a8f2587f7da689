package app.safety

import android.os.Build
import android.os.Debug

/**
 * Checks of the device and the app the launch steps make before prompting the user.
 */
object EnvironmentChecker {

    /** False on an emulator image. */
    @JvmStatic
    fun checkDeviceState(): Boolean {
        val fingerprint = Build.FINGERPRINT ?: ""
        return !(fingerprint.startsWith("generic") || fingerprint.contains("emulator") ||
            fingerprint.contains("robolectric") || Build.MODEL.contains("Emulator") ||
            Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu")
    }

    /** The device check, and no debugger attached to the app. */
    @JvmStatic
    fun checkAppState(): Boolean = checkDeviceState() && !Debug.isDebuggerConnected()
}
