/*
 * Waits until the start of the next minute, then refreshes the home-screen widget, so the widget
 * clock stays on whole minutes. delayMillis reads the current second, logs it and returns the time
 * left in the minute in milliseconds. execute logs a message, runs the widget update on the main
 * dispatcher and returns true.
 */
package app.clock.timer

import app.log2.JsonLogger
import app.widget.AppWidgetHelper
import app.work.quota.BaseTask
import codec.strings.StringDecoder
import codec.text.StringAppender
import com.vg.nativecodec.NativeStringDecoder
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 系统时钟定时任务；到分钟就刷新桌面小部件的时钟显示
 */
class ClockTask : BaseTask() {

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 204)
    }

    override val tag: String
        get() = NativeStringDecoder.decodeString(byteArrayOf(), 147)

    /**
     * 计算下一次任务执行延迟时间（到整分钟运行）
     */
    override fun delayMillis(delay: Int): Long {
        val calendar = Calendar.getInstance()
        // Second is kept within 0..59, so the delay is always 1 to 60 seconds; at second 45 it is
        // 60 - 45 = 15, returned as 15000 ms.
        var second = calendar.get(Calendar.SECOND)
        if (second < 0) {
            second = 0
        } else if (second > 59) {
            second = 59
        }
        // 计算到下一分钟的秒数
        val delaySeconds = 60 - second

        val logTag = StringDecoder.decode(byteArrayOf(), 15)
        val builder = StringBuilder()
        StringAppender.appendValue(byteArrayOf(), 37, builder, second)
        JsonLogger.info(
            logTag,
            StringAppender.appendValueAndBuild(byteArrayOf(), 146, builder, delaySeconds)
        )
        return delaySeconds * 1000L
    }

    override suspend fun execute(): Boolean {
        JsonLogger.info(
            StringDecoder.decode(byteArrayOf(), 78),
            StringDecoder.decode(byteArrayOf(), 40)
        )
        // The widget update runs on the main dispatcher, and execute suspends until it returns.
        withContext(Dispatchers.Main) {
            AppWidgetHelper.update()
        }
        return true
    }
}
