package app.logging

import com.tencent.mars.xlog.Log

/**
 * The app's log file: [flush] writes what the log appender still buffers.
 */
object Logger2 {

    @JvmStatic
    fun flush() {
        Log.appenderFlushSync(false)
    }
}
