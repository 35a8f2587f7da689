/*
 * Reports support when a system property, read through reflection, equals a decoded expected
 * value. The inset comes from a dimension resource looked up by decoded names. When that resource
 * is missing or zero, the base lookup is tried next.
 */
package app.insets.strategy

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import com.vg.nativecodec.NativeStringDecoder
import app.support.strings.codec.decoder.StringDecoder

class ResourceInsetStrategy : InsetStrategy() {

    /**
     * Resolved once, when the instance is constructed.
     */
    private val reflectClassName = NativeStringDecoder.decodeString(byteArrayOf(), 31)


    @SuppressLint("PrivateApi")
    fun getSystemProperty(key: String, defaultValue: String): String {
        try {
            val systemProperties = Class.forName(reflectClassName)
            val getMethod = systemProperties.getMethod(StringDecoder.decode(byteArrayOf(), 74), String::class.java, String::class.java)
            return getMethod.invoke(systemProperties, key, defaultValue) as String
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (ignored: Throwable) {
        }
        return defaultValue
    }

    override fun isSupported(context: Context): Boolean {
        return getSystemProperty(StringDecoder.decode(byteArrayOf(), 166), StringDecoder.decode(byteArrayOf(), 237)) == NativeStringDecoder.decodeString(byteArrayOf(), 73)
    }

    override fun getInsets(context: Context): Rect {
        val resourceId = context.resources.getIdentifier(NativeStringDecoder.decodeString(byteArrayOf(), 14), NativeStringDecoder.decodeString(byteArrayOf(), 159), StringDecoder.decode(byteArrayOf(), 100))
        val inset = if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
        // getDimensionPixelSize rounds a nonzero dimension to at least one pixel, so 0 here means
        // the lookup missed or the dimension itself is zero.
        return if (inset == 0) super.getInsets(context) else getRectForRotation(context, inset)
    }

}
