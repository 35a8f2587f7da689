/*
 * Maps integer levels 0 to 5 to float factors and stores the chosen factor in Settings.System
 * under a key from NativeStringDecoder, reading it back the same way. Failures are logged through
 * Logger2, not thrown. restartApp relaunches the app's own task.
 */
package app.brightness

import android.content.Context
import android.content.Intent
import android.provider.Settings
import app.core2.Logger2
import com.vg.nativecodec.NativeStringDecoder

object BrightnessManager {
    /**
     * Only keys 0 to 5 exist; any other level falls back to 1.0f.
     */
    val scaleLevels = hashMapOf(
        0 to 0.9f,
        1 to 1.0f,
        2 to 1.15f,
        3 to 1.25f,
        4 to 1.45f,
        5 to 1.65f
    )

    fun restartApp(context: Context) {
        val intent = context.packageManager
            .getLaunchIntentForPackage(context.packageName)
            ?.apply {
                // CLEAR_TASK takes effect only together with NEW_TASK, so the old task is cleared
                // first; a null launch intent starts nothing.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        intent?.let { context.startActivity(it) }
    }

    fun setSystemBrightness(context: Context, mode: Float) {
        try {
            Settings.System.putFloat(
                context.contentResolver,
                NativeStringDecoder.decode(byteArrayOf(), 146),
                mode
            )
        } catch (e: Exception) {
            Logger2.logDebug(NativeStringDecoder.decode(byteArrayOf(), 225) + e)
        }
    }

    fun applyBrightnessLevel(context: Context, value: Int) {
        try {
            // For example, value 3 gives 1.25f, while 7 or -1 gives 1.0f.
            val brightness = scaleLevels[value] ?: 1.0f
            setSystemBrightness(context, brightness)
        } catch (e: Exception) {
            Logger2.logDebug(NativeStringDecoder.decode(byteArrayOf(), 78) + e)
        }
    }

    fun getSystemBrightness(context: Context): Float {
        return try {
            Settings.System.getFloat(
                context.contentResolver,
                NativeStringDecoder.decode(byteArrayOf(), 146)
            )
        } catch (e: Exception) {
            Logger2.logDebug(NativeStringDecoder.decode(byteArrayOf(), 146) + e)
            // Returned when the read fails, such as when the setting is absent.
            1.0f
        }
    }
}
