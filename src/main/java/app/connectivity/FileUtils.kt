/*
 * Gathers file-system helpers in one stateless object: existence and type checks, copying,
 * hashing, recursive and filtered deletion, size measurement, size strings for display, and path
 * building under external storage. Most public methods come in pairs. The String-path form turns
 * the path into a File through toFile, so a null or empty path gives false, 0 or null before any
 * disk access. Deletion runs through deleteWithFilter and the private recursive deleteDirectory,
 * and size runs through getSize, which recurses into directories. The path builders depend on
 * getExternalStoragePath and return an empty string when it does.
 */
package app.connectivity

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import app.core.strings.StringDecoder
import app.core.text.StringAppender
import app.log.AppLogger
import com.vg.nativecodec.NativeStringDecoder
import shared.bytes.ByteTable
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object FileUtils {

    @JvmField
    val DEFAULT_TAG = NativeStringDecoder.decode(byteArrayOf(), 143)

    //检查文件是否可以访问，即使没有文件读写权限，也可以以流的方式进行访问
    fun isAccessible(context: Context, file: File): Boolean {
        // A file that exists on disk short-circuits the check. Only a missing file falls through
        // to the path-based check, which may try to open the absolute path as a URI.
        return file.exists() || isAccessiblePath(context, file.absolutePath)
    }

    fun isAccessiblePath(context: Context, filePath: String): Boolean {
        // A null or empty path yields false here, so no URI is ever parsed from an empty string.
        val file = toFile(filePath) ?: return false
        if (file.exists()) {
            return true
        }
        return canOpenUri(context, filePath)
    }

    //android版本 >= AndroidQ 通过URI访问
    private fun canOpenUri(context: Context, filePath: String): Boolean {
        // Below Android Q this check always reports false, so a missing file counts as
        // inaccessible on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val afd = try {
                // The descriptor is opened only to prove that the content resolver can reach the
                // path. Its mode string is decoded at call time.
                context.contentResolver.openAssetFileDescriptor(
                    Uri.parse(filePath),
                    NativeStringDecoder.decode(byteArrayOf(), 44)
                )
            } catch (e: FileNotFoundException) {
                // The resolver reports an unreachable URI by throwing FileNotFoundException. That
                // case maps to false rather than propagating.
                return false
            }

            if (afd == null) {
                return false
            } else {
                try {
                    // The descriptor is closed at once because only its successful opening
                    // matters. An IOException on close does not change the true result.
                    afd.close()
                } catch (ignored: IOException) {
                }
            }
            return true
        } else {
            return false
        }
    }

    fun isDirectoryPath(filePath: String?): Boolean {
        return isDirectory(toFile(filePath))
    }

    fun isDirectory(file: File?): Boolean {
        // The exists() check comes first, so a path that is missing reports false rather than
        // relying on isDirectory alone.
        return file != null && file.exists() && file.isDirectory
    }

    fun isFilePath(filePath: String?): Boolean {
        return isRegularFile(toFile(filePath))
    }

    //判断是否为一个有效的文件
    fun isRegularFile(file: File?): Boolean {
        return file != null && (file.exists() && file.isFile)
    }

    fun copyFile(oldPath: String, newPath: String): Boolean {
        try {
            val file = File(oldPath)
            // The source must be an existing, readable regular file. A directory or an unreadable
            // file returns false before any output file is created or truncated.
            if (!file.exists() || !file.isFile || !file.canRead()) {
                return false
            }
            val inStream = FileInputStream(oldPath)
            // FileOutputStream without the append flag truncates an existing file at newPath, so
            // the copy replaces the destination's contents.
            val fs = FileOutputStream(newPath)
            val buffer = ByteArray(1024)
            var byteSum: Int
            // The loop copies in 1 KiB chunks. read returns -1 only at end of stream, and each
            // write uses the byte count actually read, so a short final chunk is not padded.
            while ((inStream.read(buffer).also { byteSum = it }) != -1) {
                fs.write(buffer, 0, byteSum)
            }
            inStream.close()
            fs.flush()
            fs.close()
            return true
        } catch (e: Exception) {
            // Any exception, including one from opening the destination, is logged here and the
            // method falls through to return false.
            AppLogger.infoLegacy(
                StringDecoder.decode(byteArrayOf(), 23),
                StringDecoder.decode(byteArrayOf(), 220) + e.message
            )
        }

        return false
    }

    //清空指定目录
    fun clearDirectoryByPath(filePath: String?): Boolean {
        return clearDirectory(toFile(filePath))
    }


    fun clearDirectory(file: File?): Boolean {
        // AcceptAllFilter makes every direct child eligible, so the directory's contents are
        // removed but the directory itself stays.
        return deleteWithFilter(file, AcceptAllFilter())
    }

    //清空指定目录下的所有文件
    fun clearFilesByPath(filePath: String?): Boolean {
        return clearFiles(toFile(filePath))
    }

    fun clearFiles(file: File?): Boolean {
        // FileOnlyFilter accepts only regular files among the direct children, so subdirectories
        // and everything inside them are kept.
        return deleteWithFilter(file, FileOnlyFilter())
    }

    fun getFileMd5(filePath: String?): String {
        val sb = StringBuilder()
        try {

            // A null path reaches the File constructor here rather than going through toFile.
            val fis = FileInputStream(File(filePath))
            val md5 = MessageDigest.getInstance(
                StringDecoder.decode(byteArrayOf(98, 81, 107, 43, 10), 248)
            )
            // The file is hashed in 10 KiB chunks, feeding only the bytes actually read into the
            // digest.
            val buffer = ByteArray(1024 * 10)
            var len = 0

            while ((fis.read(buffer).also { len = it }) != -1) {
                md5.update(buffer, 0, len)
            }
            val digest = md5.digest()
            for (b in digest) {
                // Read on each pass; the value itself is not used
                val table = ByteTable.VALUES
                // Masking with 0xFF stops negative bytes from sign-extending. For example, byte -1
                // becomes 255, which gives "ff".
                var s = Integer.toHexString(b.toInt() and 0xFF)
                // Single-digit values are zero-padded, so byte 10 gives "0a" instead of "a". The
                // result is always two hex characters per digest byte.
                if (s.length == 1) s = "0$s"
                sb.append(s)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // If one of the caught exceptions is thrown before the digest loop, the builder is still
        // empty and the caller receives "".
        return sb.toString()
    }

    //删除文件
    fun delete(filePath: String?): Boolean {
        return delete(toFile(filePath))
    }

    fun delete(file: File?): Boolean {
        if (file == null) {
            return false
        }
        // A directory is removed recursively together with itself. Anything else goes to
        // deleteFile, which refuses to delete a non-regular file.
        return if (file.isDirectory) {
            deleteDirectory(file)
        } else {
            deleteFile(file)
        }
    }

    fun deleteWithFilterByPath(filePath: String?, filter: FileFilter?): Boolean {
        return deleteWithFilter(toFile(filePath), filter)
    }

    fun deleteWithFilter(file: File?, filter: FileFilter?): Boolean {
        if (file == null || filter == null) {
            return false
        }

        // A missing target counts as already cleared and reports success, while an existing
        // non-directory reports failure.
        if (!file.exists()) {
            return true
        }

        if (!file.isDirectory) {
            return false
        }

        val files = file.listFiles()
        // listFiles returns null when the directory cannot be listed. This is treated the same as
        // an empty directory and reports success.
        if (files.isNullOrEmpty()) {
            return true
        }
        // The filter is applied only to direct children. An accepted subdirectory is deleted
        // whole, without applying the filter to its contents. The loop stops at the first failed
        // deletion, so entries handled before that point stay deleted.
        for (childFile in files) {
            if (filter.accept(childFile)) {
                if (childFile.isFile) {
                    if (!childFile.delete()) {
                        return false
                    }
                } else if (childFile.isDirectory) {
                    if (!deleteDirectory(childFile))
                        return false
                }
            }
        }
        return true
    }

    //递归删除文件夹
    private fun deleteDirectory(dir: File?): Boolean {
        if (dir == null) {
            return false
        }
        // A directory that is already gone counts as deleted, which lets recursion tolerate
        // entries that vanish concurrently.
        if (!dir.exists()) return true
        if (dir.isDirectory) {
            val children = dir.listFiles()
            if (children != null && children.isNotEmpty()) {
                // Children must be emptied before the directory itself, because File.delete only
                // removes empty directories. A failure in any child aborts the walk and leaves the
                // tree partly removed.
                for (child in children) {
                    if (child.isFile) {
                        if (!child.delete())
                            return false
                    } else if (child.isDirectory) {
                        if (!deleteDirectory(child)) return false
                    }
                }
            }
        } else return false
        // The directory itself is deleted last, after all its children. This is the value returned
        // to callers.
        return dir.delete()
    }

    private fun deleteFile(file: File?): Boolean {
        if (file != null) {
            if (!file.exists())
                return true
            else {
                // An existing entry that is not a regular file is left in place and reported as
                // false.
                return file.isFile && file.delete()
            }
        }
        return false
    }

    fun getAppRootDir(): String {
        val appRootDir = getExternalStoragePath()
        // Every path builder here returns "" when external storage is unavailable, so callers
        // should check for an empty result before using it.
        if (appRootDir.isNotEmpty()) {
            val builder = StringAppender.builderOf(appRootDir).append(File.separatorChar)
                .append(NativeStringDecoder.decode(byteArrayOf(), 232)).append(File.separatorChar)
            // The result is external storage path, separator, decoded segment, separator, and then
            // a second decoded segment appended by appendDecoded.
            return StringAppender.appendDecoded(byteArrayOf(), 76, builder)
        }
        return ""
    }

    fun getAppRootChildPath(child: String): String {
        val appRootDir = getAppRootDir()
        if (appRootDir.isNotEmpty()) {
            // The child is joined after one separator. If appRootDir already ends with a
            // separator, the result contains a doubled one.
            return StringAppender.builderOf(appRootDir).append(File.separatorChar).append(child)
                .toString()
        }
        return ""
    }

    fun getChildPath(child: String): String {
        // Unlike the other builders, this one does not depend on external storage state. It always
        // starts from two decoded segments.
        val builder = StringBuilder()
            .append(NativeStringDecoder.decode(byteArrayOf(), 84)).append(File.separatorChar)
            .append(NativeStringDecoder.decode(byteArrayOf(), 24)).append(File.separatorChar)
            .append(child).append(File.separatorChar)
        return StringAppender.appendDecoded(byteArrayOf(), 88, builder)
    }

    fun getAppSubDir(dir: String): String {
        val appRootDir = getAppRootDir()
        if (appRootDir.isNotEmpty()) {
            val builder = StringAppender.builderOf(appRootDir).append(File.separatorChar)
                .append(dir).append(File.separatorChar)
            return StringAppender.appendDecoded(byteArrayOf(), 235, builder)
        }
        return ""
    }

    fun getExternalStoragePath(): String {
        // The storage state is compared with a decoded expected value. Any other state yields "",
        // and the path builders above pass that empty string on.
        return if (Environment.getExternalStorageState() == StringDecoder.decode(byteArrayOf(), 58)) {
            Environment.getExternalStorageDirectory().absolutePath
        } else ""
    }

    private fun getDirectorySize(file: File): Long {
        if (!isDirectory(file))
            return 0
        var size: Long = 0
        val files = file.listFiles()
        if (files != null && files.isNotEmpty()) {
            for (childFile in files) {
                // Sizes add up recursively. Anything that is not a directory contributes its
                // length(), and an unlistable directory contributes 0.
                size += if (childFile.isDirectory) {
                    getDirectorySize(childFile)
                } else {
                    childFile.length()
                }
            }
        }
        return size
    }

    fun getSizeByPath(filePath: String?): Long {
        return getSize(toFile(filePath))
    }

    fun getSize(file: File?): Long {
        // A null file or a non-existent path gives 0, because the directory branch and the
        // regular-file branch both check existence.
        return if (file == null) 0 else if (file.isDirectory) getDirectorySize(
            file
        ) else getFileSize(file)
    }

    private fun getFileSize(file: File?): Long {
        return if (file != null && isRegularFile(file)) {
            file.length()
        } else 0
    }

    /**
     * The tiers step up by factors of ten within each unit. For example, 5000 bytes is below 10240
     * and is formatted as 5000/1024F = 4.88 KiB. The third tier in each unit passes a truncated
     * Int, so 500000 bytes gives 488 rather than 488.28.
     */
    fun formatSize(size: Long): String {
        return if (size < 1000)
            String.format(Locale.getDefault(), StringDecoder.decode(byteArrayOf(), 103), size)
        else if (size < 1024 * 10) String.format(
            Locale.getDefault(),
            NativeStringDecoder.decode(byteArrayOf(), 148),
            size / 1024F
        )
        else if (size < 1024 * 100) String.format(
            Locale.getDefault(),
            StringDecoder.decode(byteArrayOf(), 218),
            size / 1024F
        )
        else if (size < 1024 * 1000) String.format(
            Locale.getDefault(),
            StringDecoder.decode(byteArrayOf(), 138),
            (size / 1024F).toInt()
        )
        else if (size < 1024 * 1024 * 10) String.format(
            Locale.getDefault(),
            StringDecoder.decode(byteArrayOf(), 152),
            size / 1024F / 1024
        )
        else if (size < 1024 * 1024 * 100) String.format(
            Locale.getDefault(),
            StringDecoder.decode(byteArrayOf(), 114),
            size / 1024F / 1024
        )
        else if (size < 1024 * 1024 * 1000) String.format(
            Locale.getDefault(),
            NativeStringDecoder.decode(byteArrayOf(), 97),
            (size / 1024F / 1024).toInt()
        )
        else if (size < 1024 * 1024 * 1024 * 10L) String.format(
            Locale.getDefault(),
            NativeStringDecoder.decode(byteArrayOf(), 82),
            size / 1024F / 1024 / 1024
        )
        else if (size < 1024 * 1024 * 1024 * 100L) String.format(
            Locale.getDefault(),
            NativeStringDecoder.decode(byteArrayOf(), 48),
            size / 1024F / 1024 / 1024
        )
        else if (size < 1024 * 1024 * 1024 * 1000L) String.format(
            Locale.getDefault(),
            StringDecoder.decode(byteArrayOf(), 163),
            (size / 1024F / 1024 / 1024).toInt()
        )
        else String.format(
            Locale.getDefault(),
            StringDecoder.decode(byteArrayOf(), 18),
            size / 1024F / 1024 / 1024 / 1024
        )
    }


    /**
     * The thresholds and scaling match formatSize tier for tier. Only the format patterns passed
     * to String.format differ.
     */
    fun formatSizeShort(size: Long): String {
        return if (size < 1000)
            String.format(Locale.getDefault(), NativeStringDecoder.decode(byteArrayOf(), 5), size)
        else if (size < 1024 * 10) String.format(
            Locale.getDefault(),
            NativeStringDecoder.decode(byteArrayOf(), 54),
            size / 1024F
        )
        else if (size < 1024 * 100) String.format(
            Locale.getDefault(),
            StringDecoder.decode(byteArrayOf(), 160),
            size / 1024F
        )
        else if (size < 1024 * 1000) String.format(
            Locale.getDefault(),
            StringDecoder.decode(byteArrayOf(), 191),
            (size / 1024F).toInt()
        )
        else if (size < 1024 * 1024 * 10) String.format(
            Locale.getDefault(),
            NativeStringDecoder.decode(byteArrayOf(), 97),
            size / 1024F / 1024
        )
        else if (size < 1024 * 1024 * 100) String.format(
            Locale.getDefault(),
            NativeStringDecoder.decode(byteArrayOf(), 39),
            size / 1024F / 1024
        )
        else if (size < 1024 * 1024 * 1000) String.format(
            Locale.getDefault(),
            NativeStringDecoder.decode(byteArrayOf(), 1),
            (size / 1024F / 1024).toInt()
        )
        else if (size < 1024 * 1024 * 1024 * 10L) String.format(
            Locale.getDefault(),
            StringDecoder.decode(byteArrayOf(), 61),
            size / 1024F / 1024 / 1024
        )
        else if (size < 1024 * 1024 * 1024 * 100L) String.format(
            Locale.getDefault(),
            NativeStringDecoder.decode(byteArrayOf(), 102),
            size / 1024F / 1024 / 1024
        )
        else if (size < 1024 * 1024 * 1024 * 1000L) String.format(
            Locale.getDefault(),
            NativeStringDecoder.decode(byteArrayOf(), 235),
            (size / 1024F / 1024 / 1024).toInt()
        )
        else String.format(
            Locale.getDefault(),
            NativeStringDecoder.decode(byteArrayOf(), 200),
            size / 1024F / 1024 / 1024 / 1024
        )
    }

    fun getSizeUnit(size: Long): String {
        // The boundaries match the unit changes in formatSize: below 1000 bytes, then up to
        // 1024*1000 for KiB, and so on. A value such as 1500 therefore gets the same unit that
        // formatSize used for its number.
        return if (size < 1000) StringDecoder.decode(byteArrayOf(), 231)
        else if (size < 1024 * 1000) StringDecoder.decode(byteArrayOf(), 14)
        else if (size < 1024 * 1024 * 1000) StringDecoder.decode(byteArrayOf(), 110)
        else if (size < 1024 * 1024 * 1024 * 1000L) NativeStringDecoder.decode(byteArrayOf(), 62)
        else NativeStringDecoder.decode(byteArrayOf(), 159)
    }

    fun toFile(filePath: String?): File? {
        // Both null and empty paths map to null, which is why the String-path overloads return
        // false or 0 without touching the disk.
        if (filePath != null && filePath.isNotEmpty()) return File(filePath)
        return null
    }

    class AcceptAllFilter : FileFilter {
        /**
         * The file is accepted unconditionally, so a null argument also passes.
         */
        override fun accept(file: File?): Boolean {
            return true
        }
    }

    class FileOnlyFilter : FileFilter {
        override fun accept(file: File): Boolean {
            // Directories and any entries that are not regular files are rejected, so they survive
            // the filtered clear.
            return file.isFile
        }
    }
}
