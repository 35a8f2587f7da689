/*
 * Keeps a daily reset counter in the cache store and reschedules itself. startWork hands
 * WorkManager a future that runReset completes from a background coroutine. The coroutine reads
 * the stored entry and raises its count once 01:00:01 on the day after the entry's timestamp has
 * passed. It then reports success and enqueues the next run for 01:00:01 tomorrow.
 */
package app.session.tasks

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.cache.store.CacheStore
import app.config.AssetConstants
import app.log.AppLogger
import app.cache.EventTracker
import app.text.StringDecoder
import com.google.common.util.concurrent.ListenableFuture
import com.vg.nativecodec.NativeStringDecoder
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DailyResetWorker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {
    /**
     * workName and tagKey are computed once, when the companion is first used, while logger is
     * looked up again on every access.
     */
    companion object Provider {
        /**
         * 任务名称，用作日志标签及 Future 的调试标签。
         */
        val workName: String = AssetConstants.dailyResetWorkName()

        /**
         * 缓存中记录重置计数的键名。
         */
        val tagKey: String = AssetConstants.dailyResetCountKey()

        /**
         * 获取日志记录器
         */
        private val logger get() = AppLogger.getTaggedLogger(workName)
    }

    /**
     * 执行异步的重置检查及任务重新调度。
     *
     * @param completer 任务完成的回调通知器
     * @return 返回任务名称，实际结果通过 completer 异步设置
     */
    private fun runReset(completer: CallbackToFutureAdapter.Completer<Result>): Any {
        // 在 IO 调度器上通过协程执行缓存读写
        GlobalScope.launch(Dispatchers.IO) {
            Provider.logger.info(StringDecoder.decode(ByteArray(0), 150))
            val store = CacheStore
            val stored = store.getEntry(Provider.tagKey)
            val now = Calendar.getInstance()

            // A missing entry or a zero count starts the counter at 1 without any date check.
            if (stored == null || stored.count() == 0) {
                // 无记录或计数为 0
                Provider.logger.info("${StringDecoder.decode(ByteArray(0), 194)}${stored?.count()})")
                EventTracker.sendMessage(StringDecoder.decode(ByteArray(0), 237))
                store.putInt(Provider.tagKey, 1)
            } else {
                // prevDate is only used for the debug log below.
                val prevDate = Calendar.getInstance().apply { timeInMillis = stored.timestamp() }
                
                // 设定重置时间点为记录日期次日 01:00:01
                val resetDate = Calendar.getInstance().apply {
                    timeInMillis = stored.timestamp()
                    // For a stamp at 23:00, the reset point is 01:00:01 the next day. A run at
                    // 00:30 keeps the count, and a run at 01:05 raises it, e.g. from 3 to 4.
                    add(Calendar.DAY_OF_MONTH, 1)
                    set(Calendar.HOUR_OF_DAY, 1)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 1)
                    set(Calendar.MILLISECOND, 0)
                }

                Provider.logger.debug("${SyncScheduler.formatDateTime(prevDate)}${StringDecoder.decode(ByteArray(0), 142)}${SyncScheduler.formatDateTime(resetDate)}${StringDecoder.decode(ByteArray(0), 112)}${SyncScheduler.formatDateTime(now)}")
                
                // The comparison is strict, so a run exactly at the reset point is not yet due.
                if (now.after(resetDate)) {
                    Provider.logger.info("${NativeStringDecoder.decodeString(ByteArray(0), 84)}${stored.count()}${NativeStringDecoder.decodeString(ByteArray(0), 88)}${stored.count() + 1})")
                    EventTracker.sendMessage(StringDecoder.decode(ByteArray(0), 97))
                    store.putInt(Provider.tagKey, stored.count() + 1)
                } else {
                    Provider.logger.verbose("${StringDecoder.decode(ByteArray(0), 21)}${stored.count()})")
                }
            }

            // 标记任务成功
            completer.set(Result.success())
            
            // 计算到次日 01:00:01 的延迟
            val nextDate = Calendar.getInstance().apply {
                set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 1, 0, 1)
                // The target is always 01:00:01 on the day after now. The delay therefore spans
                // from about one hour (a run just before midnight) to about 25 hours (a run just
                // after midnight).
                add(Calendar.DAY_OF_MONTH, 1) 
            }
            
            // A run at 22:00:00 gives about 10,801,000 ms, which is passed on as 10,801 seconds.
            // Integer division drops any leftover milliseconds.
            val delay = nextDate.timeInMillis - System.currentTimeMillis()
            Provider.logger.info("${NativeStringDecoder.decodeString(ByteArray(0), 214)}${SyncScheduler.formatDateTime(nextDate)}${StringDecoder.decode(ByteArray(0), 114)}${SyncScheduler.formatDuration(delay)})")
            
            // 以秒为单位重新调度
            SyncScheduler.enqueueRefresh(delay / 1000)
        }
        // The returned value only serves as the future's tag.
        return Provider.workName
    }

    /**
     * 启动当前异步工作。
     */
    override fun startWork(): ListenableFuture<Result> {
        // The future stays pending until the coroutine calls completer.set.
        return CallbackToFutureAdapter.getFuture { completer ->
            runReset(completer)
        }
    }
}
