package app.device.util

import android.content.Intent
import androidx.core.content.pm.PackageInfoCompat
import app.di.provider.AppResources
import app.logging.Logger2
import app.runtime.strings.codec.decoder.StringDecoder
import java.io.File

/**
 * Sends the app's log to another app through the system share sheet: the whole newest log file
 * ([sendLogFile]) or only its error lines ([sendErrorLog]).
 */
object FeedbackSender {

    /** The app's version code. */
    val versionCode: Int
        get() {
            val context = AppResources.getApplication()
            return PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt()
        }

    @JvmStatic
    fun sendLogFile() {
        send(readLog { true })
    }

    @JvmStatic
    fun sendErrorLog() {
        send(readLog { it.startsWith("E/") })
    }

    // the log directory the xlog appender writes to (see app.startup.log.XlogLogger)
    private fun logDir(): File {
        val context = AppResources.getApplication()
        val directory = context.externalCacheDir ?: context.cacheDir
        return File(directory, StringDecoder.decodeString(byteArrayOf(), 163))
    }

    private fun readLog(filter: (String) -> Boolean): String {
        Logger2.flush()
        val newest = logDir().listFiles()?.filter { it.isFile }?.maxByOrNull { it.lastModified() } ?: return ""
        return newest.readLines().filter(filter).joinToString("\n")
    }

    private fun send(text: String) {
        val context = AppResources.getApplication()
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(intent, null)
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
