/*
 * Reads a whole asset file into a String, copying it through a 1024-byte buffer. If opening or
 * reading throws, it prints the stack trace and returns null.
 */
package app.asset

import android.content.Context
import java.io.ByteArrayOutputStream
import java.io.InputStream

object AssetReader {
    fun readAsset(context: Context, fileName: String): String? {
        var inputStream: InputStream? = null
        var outputStream: ByteArrayOutputStream? = null
        return try {
            inputStream = context.assets.open(fileName)
            outputStream = ByteArrayOutputStream()
            val buffer = ByteArray(1024)

            var length: Int
            while (inputStream.read(buffer).also { length = it } != -1) {
                outputStream.write(buffer, 0, length)
            }

            // ByteArrayOutputStream.toString() decodes the bytes with the platform default
            // charset.
            outputStream.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            // Errors while closing are swallowed, so the value already chosen in try or catch is
            // still returned.
            try {
                outputStream?.close()
                inputStream?.close()
            } catch (e: Exception) {
                // 关闭失败时忽略
            }
        }
    }
}
