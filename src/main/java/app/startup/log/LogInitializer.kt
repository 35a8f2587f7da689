/*
 * A startup plugin that, in the main process only, builds the xlog-backed logger, opens its
 * appender and installs it as the root logger's value. On terminate it records an event and then
 * closes the appender.
 */
package app.startup.log

import android.app.Application
import android.content.Context
import app.log2.RootLogger
import app.log2.logEvent
import app.plugin.loader.AppPlugin
import app.core.base.plugin.loader.InitPriority
import app.activity.tracker.util.ValueHolder
import app.runtime.strings.codec.decoder.StringDecoder
import com.tencent.mars.xlog.Log
import com.vg.nativecodec.NativeStringDecoder

class LogInitializer : AppPlugin {
    override fun getPriority(): Int {
        return InitPriority.LOG.value
    }

    override fun onCreate(application: Application) {}

    override fun onAttach(application: Application, isForeground: Boolean) {}

    override fun onTrimMemory(application: Application, level: Int) {}

    override fun onTerminate(application: Application) {
        // The event is issued before appenderClose, so it runs while the appender is still open.
        ValueHolder.logEvent(StringDecoder.decodeString(byteArrayOf(), 252), NativeStringDecoder.decode(byteArrayOf(), 175))
        Log.appenderClose()
    }

    override fun init(application: Application, context: Context, isMainProcess: Boolean) {
        if (!isMainProcess) return
        val xlogLogger = XlogLogger()
        xlogLogger.init()
        // init has already run at this point, so the appender is open before the root logger
        // starts using this logger.
        RootLogger.getInstance().setValue(xlogLogger)
    }

    companion object {
        @JvmField
        val TAG = NativeStringDecoder.decode(byteArrayOf(), 91)
    }
}
