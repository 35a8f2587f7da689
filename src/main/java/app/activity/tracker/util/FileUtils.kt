package app.activity.tracker.util

import java.io.File

/**
 * Whole-file text reads and writes (UTF-8), used for the feed's file cache.
 */
object FileUtils {

    /** Writes [content] to [path], creating its folder; false when it cannot be written. */
    @JvmStatic
    fun writeFile(path: String, content: String): Boolean {
        return try {
            val file = File(path)
            file.parentFile?.mkdirs()
            file.writeText(content, Charsets.UTF_8)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /** The text of the file at [path], or null when it is missing or unreadable. */
    @JvmStatic
    fun readFile(path: String): String? {
        return try {
            val file = File(path)
            if (file.isFile) file.readText(Charsets.UTF_8) else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
