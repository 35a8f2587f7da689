/*
 * Sets a shared flag when a display other than the default one is added, or when the observed
 * screenshot folder reports event value 2, and exposes that flag through isScreenshotTaken. start3
 * first registers a display listener on the main looper. It then builds a file observer and runs
 * it on a new thread for ten seconds. The observer subclass depends on the SDK level, and both
 * subclasses write the same object-level flag, which nothing here ever sets back to false.
 */
package app.check

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Environment
import android.os.FileObserver
import android.os.Handler
import app.core.text.codec.strings.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import java.io.File

object ScreenshotWatcher {
    /**
     * Every assignment in this object stores true, so once set, the flag stays set for the life of
     * the process.
     */
    private var screenshotTaken: Boolean = false

    class DisplayChangeListener : DisplayManager.DisplayListener {

        override fun onDisplayAdded(displayId: Int) {
            DebugLog.log(NativeStringDecoder.decode(byteArrayOf(), 166) + displayId)
            // Any display other than the default one (id 0) counts
            if (displayId != 0) {
                screenshotTaken = true
            }
        }

        override fun onDisplayRemoved(displayId: Int) {
            DebugLog.log(StringDecoder.decode(byteArrayOf(), 229) + displayId)

        }

        override fun onDisplayChanged(displayId: Int) {
            DebugLog.log(StringDecoder.decode(byteArrayOf(), 179) + displayId)
        }
    }

    /**
     * Returns null when no public directory is available or when the chosen folder has no entries.
     * In that case start3 watches only displays, and its thread just sleeps.
     */
    private fun createObserver(): FileObserver? {
        val screenshotRoot = Environment.getExternalStoragePublicDirectory(
            if (!Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)?.listFiles().isNullOrEmpty()) {
                Environment.DIRECTORY_PICTURES
            } else {
                Environment.DIRECTORY_DCIM
            }
        ) ?: return null
        val screenshotFolder = File(screenshotRoot, NativeStringDecoder.decode(byteArrayOf(), 193))


        val filesList = screenshotFolder.listFiles()
        // An empty or missing folder also returns null here, so the first screenshot saved into an
        // empty folder is never observed.
        if (filesList.isNullOrEmpty()) {
            DebugLog.log(StringDecoder.decode(byteArrayOf(), 117) + screenshotFolder)
            return null
        }

        // The FileObserver(File) constructor exists from API 29, so older levels pass the absolute
        // path string instead.
        val screenshotObserver: FileObserver = if (Build.VERSION.SDK_INT >= 29) {
            DebugLog.log(NativeStringDecoder.decode(byteArrayOf(), 38) + screenshotFolder + NativeStringDecoder.decode(byteArrayOf(), 199))

            ModernObserver(screenshotFolder, screenshotFolder)
        } else {
            DebugLog.log(StringDecoder.decode(byteArrayOf(), 141) + screenshotFolder + StringDecoder.decode(byteArrayOf(), 173))

            LegacyObserver(screenshotFolder, screenshotFolder.absolutePath)
        }
        return screenshotObserver
    }

    private fun watchDisplays(context: Context) {
        val handler: Handler = Handler(context.mainLooper)
        (context.getSystemService(NativeStringDecoder.decode(byteArrayOf(), 160)) as DisplayManager)
            .registerDisplayListener(DisplayChangeListener(), handler)
    }

    fun isScreenshotTaken(): Boolean = screenshotTaken

    fun start3(context: Context) {
        watchDisplays(context)
        val screenshotObserver = createObserver()
        // The observer's events arrive only between startWatching and stopWatching, and the thread
        // stays blocked for the whole window.
        val thread = Thread {
            // Watch the screenshot folder for ten seconds only
            screenshotObserver?.startWatching()
            Thread.sleep(10000)
            screenshotObserver?.stopWatching()
        }
        thread.start()
    }

    internal class ModernObserver(path: File, root: File) :
        FileObserver(root) {
        override fun onEvent(event: Int, file: String?) {
            DebugLog.log(NativeStringDecoder.decode(byteArrayOf(), 112) + event + " ")
            // Only event value 2 sets the flag; any other event is just logged.
            if (event == 2) {
                screenshotTaken = true
            }
        }

    }

    internal class LegacyObserver(pathDeviceSpecific: File?, path: String) :
        FileObserver(path) {
        override fun onEvent(event: Int, file: String?) {
            DebugLog.log(StringDecoder.decode(byteArrayOf(), 68) + event + " ")
            if (event == 2) {
                screenshotTaken = true
            }
        }

    }

}
