/*
 * Finds the current process's name by reading a file whose path is built from the pid. Helpers
 * compare that name with the package name or take the text after its first colon.
 */
package app.connectivity

import android.content.Context
import android.os.Process
import app.common.text.encoding.EncodedStrings
import java.io.File
import okio.buffer
import okio.source

object ProcessInfo{
    fun substringAfterColon(input: String): String {
        if (input.isEmpty())
            return ""

        var result = ""
        val firstColonIndex = input.indexOf(':')
        // Without a colon, or with one at index 0, the result is empty; "pkg:remote" gives
        // "remote".
        if (firstColonIndex > 0){
            result = input.substring(firstColonIndex + 1)
        }
        return result
    }
    fun isDifferentPackage(context: Context, processName: String): Boolean {
        // True for any name other than the package name, such as "pkg:sync".
        return context.packageName != processName;
    }

    fun getCurrentProcessName(): String {
        return readProcessName(Process.myPid())
    }

    fun readProcessName(pid: Int): String {
        val builder = java.lang.StringBuilder()
        // Both calls write into the same builder in this order, and the string from the second
        // call becomes the file path.
        EncodedStrings.appendDecoded(byteArrayOf(), 55, builder, pid)
        val file = File(EncodedStrings.appendDecodedAndBuild(byteArrayOf(), 251, builder))
        // Reads the whole file as UTF-8; a read failure is printed and the result becomes an empty
        // string.
        return try {
            file.source().use { source ->
                source.buffer().use { it.readUtf8() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }?.trim { Character.isIdentifierIgnorable(it) } ?: ""
        // Only characters ignorable in identifiers are stripped, not whitespace.
    }
}
