/*
 * Wraps java.io.File operations for sizing, deleting and checking paths, plus a few Android
 * storage and cache lookups. Every String overload turns its path into a File through toFile, and
 * every File overload treats null as failure (false) or as zero size. Sizing and deleting branch
 * on isDirectory and recurse through listFiles. Filtered deletion applies a FileFilter only to a
 * directory's direct children and removes each accepted subdirectory whole. The exists overloads
 * check the File first and, on API 29 and above, fall back to opening the path string through the
 * ContentResolver.
 */
package app.activity.tracker.util

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.Build
import android.os.Environment
import app.common.runtime.text.codec.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import java.io.File
import java.io.FileFilter
import java.io.FileNotFoundException
import java.io.IOException

object FileUtils2 {

    /**
     * A null or empty path gives null, so the String overloads take their null branch instead of
     * building an empty File.
     */
    fun toFile(path: String?): File? {
        return if (path != null && path.isNotEmpty()) File(path) else null
    }

    fun isExistingDirectoryPath(path: String?): Boolean {
        return isExistingDirectory(toFile(path))
    }

    fun isExistingDirectory(file: File?): Boolean {
        return file != null && file.exists() && file.isDirectory
    }

    fun getSdcardPath(): String {
        val sdcardPath: String
        // The storage root is returned only when the state matches the string from
        // NativeStringDecoder; otherwise the result is an empty string, so callers must test for
        // empty rather than null.
        if (Environment.getExternalStorageState() == NativeStringDecoder.decode(byteArrayOf(), 13)) {
            sdcardPath = Environment.getExternalStorageDirectory().absolutePath
        } else {
            sdcardPath = ""
        }
        return sdcardPath
    }

    fun getPathSize(path: String?): Long {
        return getSize(toFile(path))
    }

    /**
     * A null file counts as 0 bytes. A directory is summed recursively, and anything else counts
     * only if it exists and is a regular file.
     */
    fun getSize(file: File?): Long {
        return if (file == null) 0 else if (file.isDirectory) getFolderSize(file) else getFileSize(
            file
        )
    }

    private fun getFileSize(file: File?): Long {
        return if (file != null && isRegularFile(file)) file.length() else 0
    }

    /**
     * Sums the length of every non-directory entry at any depth, while directories themselves add
     * nothing. A null from listFiles is treated like an empty folder. For example, a 10-byte file
     * plus a subfolder holding a 5-byte file gives 15.
     */
    private fun getFolderSize(folder: File): Long {
        var size: Long = 0
        if (!isExistingDirectory(folder)) return 0
        val files = folder.listFiles()
        if (files != null && files.isNotEmpty()) {
            for (f in files) {
                if (f.isDirectory) {
                    size += getFolderSize(f)
                } else {
                    size += f.length()
                }
            }
        }
        return size
    }

    fun delete(path: String?): Boolean {
        return delete(toFile(path))
    }

    /**
     * A missing path is not a directory, so it goes to deleteFile, which reports true.
     */
    fun delete(file: File?): Boolean {
        return when {
            file == null -> false
            file.isDirectory -> deleteDirectory(file)
            else -> deleteFile(file)
        }
    }

    /**
     * Removes the directory depth first, because File.delete fails on a non-empty directory. It
     * stops and returns false at the first child that cannot be removed, and children deleted
     * before that stay deleted.
     */
    private fun deleteDirectory(dir: File?): Boolean {
        when {
            dir == null -> return false
            !dir.exists() -> return true
            !dir.isDirectory -> return false
        }
        val items = dir.listFiles()
        if (items != null && items.isNotEmpty()) {
            for (item in items) {
                when {
                    item.isFile -> if (!item.delete()) return false
                    item.isDirectory -> if (!deleteDirectory(item)) return false
                }
            }
        }
        return dir.delete()
    }

    /**
     * An absent file counts as already deleted (true). An existing non-file returns false without
     * being touched.
     */
    private fun deleteFile(file: File?): Boolean {
        return when {
            file == null -> false
            file.exists() -> if (file.isFile) file.delete() else false
            else -> true
        }
    }

    fun exists(context: Context, path: String): Boolean {
        val file = toFile(path)
        return if (file != null) {
            when {
                file.exists() -> true
                // Only when the File check fails on API 29 or above is the raw path string parsed
                // as a Uri and opened, so a content Uri string can report true here.
                Build.VERSION.SDK_INT >= 29 -> isUriExisting(context, path)
                else -> false
            }
        } else {
            false
        }
    }

    fun exists(context: Context, file: File): Boolean {
        return if (file.exists()) {
            true
        } else {
            // The retry passes the absolute path, so the Uri fallback sees that path rather than
            // whatever relative form the File held.
            exists(context, file.absolutePath)
        }
    }

    // Tries to open the path as a content Uri; success means the item exists
    private fun isUriExisting(context: Context, media_uri: String): Boolean {
        val fd: AssetFileDescriptor?
        try {
            // The open mode comes from StringDecoder. A FileNotFoundException or a null descriptor
            // means absent, and any other exception propagates to the caller.
            fd = context.contentResolver.openAssetFileDescriptor(
                Uri.parse(media_uri),
                StringDecoder.decode(byteArrayOf(), 47)
            )
            if (fd == null) return false
        } catch (e: FileNotFoundException) {
            return false
        }
        try {
            // The descriptor serves only as a probe, so it is closed at once, and a failed close
            // leaves the result true.
            fd?.close()
        } catch (ignore: IOException) {
        }
        return true
    }

    fun isRegularFilePath(path: String?): Boolean {
        return isRegularFile(toFile(path))
    }

    fun isRegularFile(file: File?): Boolean {
        return file != null && file.exists() && file.isFile
    }

    fun getCacheDirectory(context: Context): File {
        // Builds a child of the cache directory whose name comes from NativeStringDecoder. The
        // File is only constructed and is not created on disk.
        return File(getExternalCacheDirectory(context), NativeStringDecoder.decode(byteArrayOf(), 51))
    }

    fun getExternalCacheDirectory(context: Context): File {
        // Prefers the external app cache and falls back to the internal cacheDir when
        // externalCacheDir is null.
        var f: File? = context.externalCacheDir
        if (f == null) {
            f = context.cacheDir
        }
        return f
    }

    fun deleteFilesOnly(path: String?): Boolean {
        return deleteFilesOnly(toFile(path))
    }

    fun deleteFilesOnly(file: File?): Boolean {
        return deleteFiltered(file, FileOnlyFilter())
    }

    fun clearDirectory(path: String?): Boolean {
        return clearDirectory(toFile(path))
    }

    fun clearDirectory(dir: File?): Boolean {
        return deleteFiltered(dir, AcceptAllFilter())
    }

    fun deleteFiltered(path: String?, filter: FileFilter?): Boolean {
        return deleteFiltered(toFile(path), filter)
    }

    /**
     * Never deletes dir itself and filters only its direct children, while an accepted
     * subdirectory is removed with all its contents. A null dir or filter gives false, a missing
     * dir gives true, and a non-directory gives false. With FileOnlyFilter, a dir holding a.txt
     * and sub/ ends up holding only sub/.
     */
    fun deleteFiltered(dir: File?, filter: FileFilter?): Boolean {
        if (dir == null || filter == null) {
            return false
        }
        when {
            !dir.exists() -> return true
            !dir.isDirectory -> return false
        }
        val items = dir.listFiles()
        if (items != null && items.isNotEmpty()) {
            for (item in items) {
                when {
                    filter.accept(item) -> when {
                        item.isFile -> if (!item.delete()) return false
                        item.isDirectory -> if (!deleteDirectory(item)) return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Accepts plain files only, so deleteFilesOnly leaves every subdirectory and its contents in
     * place.
     */
    class FileOnlyFilter : FileFilter {
        override fun accept(file: File): Boolean {
            return file.isFile
        }
    }

    /**
     * Accepts every entry, so clearDirectory empties a directory but keeps the directory itself.
     */
    class AcceptAllFilter : FileFilter {
        override fun accept(file: File?): Boolean {
            return true
        }
    }

}
