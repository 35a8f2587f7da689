/*
 * Looks up app resources by name at runtime and converts their text to a string, a boolean or an
 * int. Any failure yields a fixed fallback instead of an exception: "" for strings, false for
 * booleans and -1 for ints.
 */
package app.feature.sysprop

import android.content.Context
import app.util.text.codec.runtime.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

object ResourceReader {
    /**
     * The resource type given to getIdentifier comes from a decoded string; an unknown name gives
     * id 0.
     */
    fun getResourceString(context: Context, name: String): String {
        return try {
            val resId = context.resources.getIdentifier(
                name,
                NativeStringDecoder.decodeString(byteArrayOf(), 26),
                context.packageName
            )
            // Id 0 makes getString throw, so a missing resource returns "" through the catch.
            context.resources.getString(resId)
        } catch (e: Exception) {
            ""
        }
    }

    fun getResourceBoolean(context: Context, name: String): Boolean {
        return try {
            val resId = context.resources.getIdentifier(
                name,
                NativeStringDecoder.decodeString(byteArrayOf(), 48), context.packageName
            )
            // Kotlin's toBoolean gives true only for "true" in any letter case, so "1", "yes" or a
            // missing resource all give false.
            context.resources.getString(resId).toBoolean()
        } catch (e: Exception) {
            false
        }
    }

    fun getResourceInt(context: Context, name: String): Int {
        return try {
            val resId = context.resources.getIdentifier(
                name,
                StringDecoder.decode(byteArrayOf(), 200),
                context.packageName
            )
            // Non-numeric text such as "12a" gives -1, which matches the result for a missing
            // resource or a stored "-1".
            context.resources.getString(resId).toIntOrNull() ?: -1
        } catch (e: Exception) {
            -1
        }
    }
}
