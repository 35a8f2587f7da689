/*
 * Reads and writes this app's opt-out flag through a content provider via the ContentResolver.
 * isSupported queries a decoded URI, passing the package name as the selection, and reads a
 * boolean from the cursor extras. setEnabled sends the package name and the inverted flag in a
 * single update call.
 */
package app.device.env

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import app.util.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

class ProviderOptOutStore : EnvironmentChecker {

    companion object {
        private val uriPath = NativeStringDecoder.decodeString(byteArrayOf(), 207)
        private val packageColumn = NativeStringDecoder.decodeString(byteArrayOf(), 210)
        private val extrasKey = StringDecoder.decodeString(byteArrayOf(), 42)
    }

    override fun isSupported(context: Context): Boolean {
        val uri = Uri.parse(StringDecoder.decodeString(byteArrayOf(), 38))
        val cursor = context.contentResolver.query(uri, null, context.packageName, null, null)
        
        // A null cursor, as ContentResolver returns when no provider answers the URI, is reported
        // as false.
        if (cursor == null) return false
        
        val extras = cursor.extras
        val isOptedOut = extras?.getBoolean(StringDecoder.decodeString(byteArrayOf(), 182)) ?: false
        cursor.close()
        
        // If the extras or the key are missing, the flag counts as not opted out, so the result is
        // true; a stored true gives false.
        return !isOptedOut
    }

    override fun setEnabled(context: Context, enabled: Boolean): Boolean {
        val uri = Uri.parse(NativeStringDecoder.decodeString(byteArrayOf(), 234))
        // The provider stores the inverted flag
        val values = ContentValues().apply {
            put(StringDecoder.decodeString(byteArrayOf(), 139), context.packageName)
            put(StringDecoder.decodeString(byteArrayOf(), 117), !enabled)
        }
        
        val rowsUpdated = context.contentResolver.update(uri, values, null, null)
        return rowsUpdated >= 0
    }
}
