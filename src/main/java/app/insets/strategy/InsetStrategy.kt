/*
 * Base inset strategy that reports no support by default and sizes the inset from a dimension
 * resource looked up by decoded names. The size is then passed to getRectForRotation, which the
 * subclasses also use to turn a pixel size into a Rect.
 */
package app.insets.strategy

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.Surface
import android.view.WindowManager
import com.vg.nativecodec.NativeStringDecoder
import app.support.strings.codec.decoder.StringDecoder

open class InsetStrategy {

    open fun isSupported(context: Context): Boolean {
        return false
    }

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    open fun getInsets(context: Context): Rect {
        val resourceId = context.resources.getIdentifier(NativeStringDecoder.decodeString(byteArrayOf(), 188), NativeStringDecoder.decodeString(byteArrayOf(), 13), NativeStringDecoder.decodeString(byteArrayOf(), 24))
        // A failed lookup returns 0, so the inset size is 0 and every edge of the Rect is 0.
        val contentInsetsHeight = if(resourceId > 0) context.resources.getDimensionPixelOffset(resourceId) else 0
        return getRectForRotation(context, contentInsetsHeight)
    }

    // Puts the inset on the edge that matches the current display rotation.
    fun getRectForRotation(context: Context, inset: Int): Rect {
        val windowManager =
            context.getSystemService(StringDecoder.decode(byteArrayOf(), 171)) as WindowManager
        // With an inset of 80, rotation 0 gives top 80, rotation 90 gives left 80, rotation 270
        // gives right 80, and rotation 180 falls to the else branch with no inset.
        return when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_0 -> {
                Rect(0, inset, 0, 0)
            }
            Surface.ROTATION_90 -> {
                Rect(inset, 0, 0, 0)
            }
            Surface.ROTATION_270 -> {
                Rect(0, 0, inset, 0)
            }
            else -> Rect(0, 0, 0, 0)
        }
    }

}
