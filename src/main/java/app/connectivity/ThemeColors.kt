/*
 * Looks up color values from theme attributes and falls back to fixed colors when the current
 * theme gives no resource for an attribute. Each getter goes through resolveAttrResourceId, whose
 * result of 0 the getters treat as undefined. getPrimaryColorRes returns a resource id, while the
 * other getters return resolved color ints.
 */
package app.connectivity

import android.content.Context
import android.graphics.Color
import android.util.TypedValue

import androidx.core.content.ContextCompat

import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R

object ThemeColors {
    @JvmStatic
    fun getPrimaryColorRes(context: Context): Int {
        val resourceId = resolveAttrResourceId(context, R.attr.kid)
        // The fallback here is the color resource id R.color.ks0, not a parsed color.
        return if (resourceId == 0) R.color.ks0 else resourceId
    }

    @JvmStatic
    fun getPrimaryColor(context: Context): Int {
        val resourceId = resolveAttrResourceId(context, R.attr.kid)
        return if (resourceId != 0) {
            ContextCompat.getColor(context, resolveAttrResourceId(context, R.attr.kid))
        } else Color.parseColor(NativeStringDecoder.decodeString(byteArrayOf(), 16))
    }

    @JvmStatic
    fun getSecondaryColor(context: Context): Int {

        if (resolveAttrResourceId(context, R.attr.rhe) != 0) {
            return ContextCompat.getColor(context, resolveAttrResourceId(context, R.attr.rhe))
        }
        return Color.parseColor(NativeStringDecoder.decodeString(byteArrayOf(), 82))
    }

    @JvmStatic
    fun getTertiaryColor(context: Context): Int {
        return if (resolveAttrResourceId(context, R.attr.rsz) != 0) ContextCompat.getColor(context, resolveAttrResourceId(context,
            R.attr.rsz)) else Color.parseColor(NativeStringDecoder.decodeString(byteArrayOf(), 103))
    }

    @JvmStatic
    fun resolveAttrResourceId(context: Context, attrId: Int): Int {
        val typedValue = TypedValue()
        // Passing true follows references, so resourceId names the final resource, or stays 0 when
        // nothing resolves.
        context.theme.resolveAttribute(attrId, typedValue, true)
        return typedValue.resourceId
    }
}
