package app.startup.log

import app.log2.Logger2
import app.log2.RootLogger
import app.activity.tracker.ActivityTracker
import app.activity.tracker.util.AppContextHolder
import app.runtime.builders.text.append.StringAppender
import app.runtime.strings.codec.decoder.StringDecoder
import app.log.AppLogger.stackTraceToString
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import com.vg.nativecodec.NativeStringDecoder
import java.io.File
import android.util.Log as AndroidLog

class XlogLogger : Logger2 {
    init {
        System.loadLibrary(NativeStringDecoder.decode(byteArrayOf(), 128))
        System.loadLibrary(NativeStringDecoder.decode(byteArrayOf(), 79))
    }

    private fun initAppender() {
        val config = Xlog.XLogConfig()
        val context = AppContextHolder.getContext()
        val externalCacheDir = context.externalCacheDir
        val directory = externalCacheDir ?: context.cacheDir
        val logDir = File(directory, StringDecoder.decodeString(byteArrayOf(), 163))
        val instance = RootLogger.getInstance()
        val namePrefix = instance.prefix
        config.mode = Xlog.AppednerModeAsync
        config.logdir = logDir.absolutePath
        config.nameprefix = namePrefix
        config.compressmode = Xlog.ZLIB_MODE
        config.compresslevel = 0
        config.cachedir = ""
        config.cachedays = 0
        config.level = 0
        val xlog = Xlog()
        // Keep log files for seven days
        val K = 60L
        val D = 24 * 7
        xlog.setMaxAliveTime(0, D * K * K)
        Log.setLogImp(xlog)
        Log.setConsoleLogOpen(RootLogger.getInstance().enabled)
        Log.appenderOpen(config.level, config.mode, config.cachedir, config.logdir, config.nameprefix, config.cachedays)
    }

    override fun log(level: Int, tag: String, msg: String, throwable: Throwable?) {
        val newMessage = if (throwable != null) {
            StringAppender.createBuilder(msg)
                .append(StringDecoder.decodeString(byteArrayOf(), 25))
                .append(stackTraceToString(throwable))
                .toString()
        } else msg

        when (level) {
            AndroidLog.ERROR -> Log.e(tag, newMessage)
            AndroidLog.WARN -> Log.w(tag, newMessage)
            AndroidLog.INFO -> Log.i(tag, newMessage)
            AndroidLog.DEBUG -> Log.d(tag, newMessage)
            AndroidLog.VERBOSE -> Log.v(tag, newMessage)
            else -> Log.i(tag, newMessage)
        }
    }

    fun init() {
        initAppender()
        ActivityTracker.getInstance().foreground.observeForever { isForeground ->
            if (!isForeground) {
                Log.appenderFlushSync(false)
            }
        }
    }

    companion object {
        @JvmField
        val TAG = StringDecoder.decodeString(byteArrayOf(), 242)
    }
}
