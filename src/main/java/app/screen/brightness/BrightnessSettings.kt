/*
 * Reports whether the app may write system settings, and lazily reads a system integer resource
 * found by decoded name, type and package, falling back to 255.
 */
package app.screen.brightness

import android.content.Context
import android.content.res.Resources
import android.provider.Settings
import app.common.text.codec.decoder.StringDecoder
import app.viewmodel3.BaseViewModel
import com.vg.nativecodec.NativeStringDecoder

class BrightnessSettings : BaseViewModel() {

    /**
     * Calls Settings.System.canWrite on every call, so the answer reflects the grant at that
     * moment.
     */
    fun canWriteSettings(context: Context): Boolean {
        return Settings.System.canWrite(context)
    }

    // ========================================
    // 系统整数资源，取不到时为 255
    // ========================================
    val maxBrightness: Lazy<Int> = lazy {
        try {
            val systemResources = Resources.getSystem()
            val resId = systemResources.getIdentifier(
                NativeStringDecoder.decode(byteArrayOf(), 81),
                StringDecoder.decode(byteArrayOf(), 167),
                NativeStringDecoder.decode(byteArrayOf(), 114)
            )
            // getIdentifier returns 0 when nothing matches, so 255 is used instead of calling
            // getInteger with an invalid id.
            if (resId != 0) systemResources.getInteger(resId) else 255
        } catch (e: Exception) {
            255 // 默认值
        }
    }
}
