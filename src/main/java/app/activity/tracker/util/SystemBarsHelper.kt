/*
 * Adjusts a window's status and navigation bars: their colors, transparency, immersive modes and
 * display-cutout layout. The layout helpers assign systemUiVisibility outright, so each call
 * replaces the flags an earlier call set instead of adding to them. Each then lets content extend
 * into the cutout on Android P and later. getStatusBarHeight stands apart and reads a system
 * dimension resource in pixels.
 */
package app.activity.tracker.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.vg.nativecodec.NativeStringDecoder
import kotlin.math.roundToInt

object SystemBarsHelper {
    fun applyTransparentBars(window: Window) {
        // Transparent status
        makeStatusBarTransparent(window)
        // This changes window attributes rather than view flags, so it does not overwrite what
        // makeStatusBarTransparent just set.
        enableCutoutMode(window)
    }

    /** Sets status + nav bar colors. */
    fun setBarColors(window: Window, color: Int) {
        setStatusBarColor(window, color)
        setNavigationBarColor(window, color)
    }

    /** Lays content out behind the status and navigation bars. */
    fun applyImmersiveLayout(window: Window) {
        val decor = window.decorView
        decor.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                )
        enableCutoutMode(window)
    }


    fun setStatusBarColor(window: Window, color: Int) {
        window.statusBarColor = color
    }


    fun setNavigationBarColor(window: Window, color: Int) {
        window.navigationBarColor = color;
    }


    fun getStatusBarHeight(mContext: Context): Int {
        var result = 0
        try {
            // The lookup by decoded name, type and package returns 0 when absent, which leaves the
            // height at 0.
            @SuppressLint("InternalInsetResource", "DiscouragedApi")
            val resourceId = Resources.getSystem().getIdentifier(
                NativeStringDecoder.decodeString(byteArrayOf(), 1), NativeStringDecoder.decodeString(byteArrayOf(), 99), NativeStringDecoder.decodeString(byteArrayOf(), 212))
            if (resourceId > 0) {
                val appHeight = mContext.resources.getDimensionPixelSize(resourceId)
                var sysHeight: Int = Resources.getSystem().getDimensionPixelSize(resourceId)
                // When the system value is smaller, the app value is rescaled by the ratio of
                // system to app density: 72 px at app density 3.0 with system density 2.0 gives 72
                // * 2.0 / 3.0 = 48.
                if (sysHeight < appHeight) {
                    sysHeight = (appHeight.toFloat() * Resources.getSystem().displayMetrics.density / mContext.resources.displayMetrics.density).roundToInt()
                }
                result = sysHeight
            }
        } catch (e: Resources.NotFoundException) {
        }
        return result
    }

    private fun makeStatusBarTransparent(window: Window) {
        window.statusBarColor = Color.TRANSPARENT
        val decor = window.decorView
        // Assigning rather than OR-ing clears every flag previously set on the decor view.
        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }


    fun setImmersiveSticky(window: Window) {
        val decor = window.decorView
        // FULLSCREEN and HIDE_NAVIGATION hide both bars; IMMERSIVE_STICKY lets a swipe reveal them
        // briefly without clearing these flags.
        decor.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                )


        // Let content use the full screen (esp. on notches/hole-punch)
        enableCutoutMode(window)
    }


    private fun enableCutoutMode(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attrs = window.attributes
            attrs.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            // Reassigning the attributes makes the window apply the changed cutout mode.
            window.attributes = attrs
        }
    }
}
