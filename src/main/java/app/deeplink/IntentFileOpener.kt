/*
 * Opens a local file in another app. A file-scheme URI is first reduced to its path. That path
 * becomes a FileProvider content URI on Android N and later, or a file URI before that, and is
 * sent in an intent that grants read access.
 */
package app.deeplink

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.core.net.toUri
import app.log.AppLogger
import app.strings.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import java.io.File

class IntentFileOpener : FileOpener {

    @SuppressLint("ObsoleteSdkInt")
    private fun toUri(context: Context, path: String): Uri {
        val N23 = Build.VERSION_CODES.N
        val mustUseProvider = Build.VERSION.SDK_INT >= N23
        val f = File(path)
        return if (mustUseProvider) {
            FileProvider.getUriForFile(context, context.packageName + StringDecoder.decode(byteArrayOf(), 0), f)
        } else {
            f.toUri()
        }
    }

    override fun openFile(context: Context, path: String) {
        AppLogger.logInfoMessage(NativeStringDecoder.decode(byteArrayOf(), 188) + path)
        // toFile throws for any URI whose scheme is not file, such as a plain path, so the raw
        // path is kept in that case.
        val uri: File? = try {
            val path1 = path
            Uri.parse(path1).toFile()
        } catch (e: Exception) {
            null
        }
        var f = path
        if (uri != null) {
            f = uri.absolutePath
        }
        val responseIntent = Intent(StringDecoder.decode(byteArrayOf(), 128))
        responseIntent.setDataAndType(toUri(context, f), NativeStringDecoder.decode(byteArrayOf(), 12))
        // Assigning flags replaces earlier ones, so NEW_TASK is added afterwards; starting an
        // activity from a non-Activity context needs it.
        responseIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        responseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(responseIntent)
    }
}
