/*
 * Decides on the main thread whether a feature tied to a remote expiry time stays enabled, and
 * publishes that decision through enabledLiveData and RefreshStore. start connects profile updates
 * and SDK readiness to refresh. refresh compares the configured expiry with the stored one and
 * with server time. When the expiry is still ahead, it schedules RefreshWorker to call refresh
 * again. expiryMillis, the cached enabled flag and RefreshStore are shared by these calls, so
 * refresh is serialized by the object's lock.
 */
package config.refresh

import androidx.annotation.MainThread
import androidx.collection.arrayMapOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.work.quota.TaskWorker
import app.timesync.ServerTime
import app.cache.EventTracker
import app.cache.AppSdk
import app.data.repo.DataRepository
import app.config.remote3.AppSettings
import app.text.codec.decode.impl.StringDecoder
import app.text.format.append.StringAppender
import app.log.AppLogger
import app.util.common.tag.provider.TagProvider
import com.vg.nativecodec.NativeStringDecoder

object RefreshManager {
    private val logTag = TagProvider.tag()
    private const val ONE_DAY_SECONDS = 86400L
    /**
     * The value -1 means no profile config has arrived yet, and refresh keeps the result disabled
     * until one does.
     */
    private var expiryMillis = -1L
    /**
     * Starts as true, so observers read enabled until the first refresh publishes its decision.
     */
    private val _enabledLiveData = MutableLiveData<Boolean>(true)
    val enabledLiveData: LiveData<Boolean> = _enabledLiveData

    // ── Persistence helpers ──
    private fun persistExpiry(expiry: Long) {
        RefreshStore.saveExpiry(expiry)
    }

    private fun buildParams(type: String, id: Int): Map<String, String> {
        return arrayMapOf(
            NativeStringDecoder.decode(byteArrayOf(), 107) to id.toString(),
            StringDecoder.decode(byteArrayOf(), 44) to type
        )
    }
    private fun getRemoteTime(): Long {
        return RefreshStore.remoteTime()
    }

    private fun isPaused(): Boolean {
        return RefreshStore.isPaused()
    }

    /**
     * Call once on the main thread, because observeForever requires it and the observers are never
     * removed. expiryTime is read as seconds, so "5" gives 5000 ms, and a non-numeric value falls
     * back to one day, 86,400,000 ms. The final call evaluates the state even if neither LiveData
     * holds a value yet.
     */
    fun start() {
        DataRepository.getInstance().profile.observeForever { cfg ->
            (cfg?.data as AppSettings?)?.expiryTime?.let { value ->
                expiryMillis = (
                value
                    .toLongOrNull()
                ?: ONE_DAY_SECONDS) * 1000L
                refresh()
            }
        }
        AppSdk.initStateLiveData.observeForever { ready ->
            if (ready) refresh()
        }

        refresh()   // initial run
    }

    // ── Enabled store ──
    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(flag: Boolean) {
        // update persistent storage
        RefreshStore.saveEnabled(flag)
        // update in-memory cache
        enabled = flag
    }
    /**
     * Loaded from storage when the object is first used, so a false saved by an earlier run makes
     * every later refresh return false as well.
     */
    private var enabled = RefreshStore.loadEnabled()

    @Synchronized
    @MainThread
    fun refresh() {
        val enableResult: Boolean

        // Because enabled feeds this check, a false result stays false for all later calls.
        if (AppSdk.isSdkReady() || !enabled) {
            // SDK 已经启动了，或者我们自己先前就关掉了
            enableResult = false
        } else if (RefreshStore.isSuppressed()) {
            AppLogger.logInfoMessage(NativeStringDecoder.decode(byteArrayOf(), 106))
            enableResult = false
        } else if (expiryMillis < 0L) {
            // 配置还没到
            AppLogger.logInfoMessage(logTag + NativeStringDecoder.decode(byteArrayOf(), 86) + expiryMillis + "]")
            enableResult = false
        } else {
            val shouldReactivate: Boolean

            // A stored value that differs means the expiry is new, so it is persisted before it is
            // evaluated. With the same value and a paused store, the check is skipped and the
            // result becomes disabled.
            if (getRemoteTime() != expiryMillis) {
                // 配置刚刷新——无论从哪来，先 persist 新的 expiry，然后决定是否 reactivate
                persistExpiry(expiryMillis)
                shouldReactivate = refreshFromServer()
            } else {
                // 走到这里说明 expiryMillis == existing
                // ── guard: if already paused, skip ──
                if (getRemoteTime() == expiryMillis && isPaused()) {
                    AppLogger.logInfoMessage(NativeStringDecoder.decode(byteArrayOf(), 225))
                    shouldReactivate = true
                } else {
                    shouldReactivate = refreshFromServer()
                }
            }

            enableResult = !shouldReactivate
        }

        // 记录最终决策
        AppLogger.logInfoMessage(NativeStringDecoder.decode(byteArrayOf(), 79) + enableResult)
        setEnabled(enableResult)

        // 仅在启用时上报
        if (enableResult) {
            EventTracker.trackEvent(
                StringDecoder.decode(byteArrayOf(), 104),
                kotlin.collections.mapOf(
                    NativeStringDecoder.decode(byteArrayOf(), 145) to StringDecoder.decode(byteArrayOf(), 179)
                )
            )
        }

        _enabledLiveData.value = enableResult
    }

    private fun storeFlag(value: Boolean) {
        RefreshStore.saveFlag(value)
    }

    /**
     * An expiry of 0 counts as already due. With expiryMillis 10,000 and now 4,000, a worker is
     * scheduled in 6,000 ms and false is returned, which keeps the feature enabled until that
     * worker reruns refresh. With now at 12,000, nothing is scheduled and true is returned.
     */
    private fun refreshFromServer(): Boolean {
        var shouldReactivate = true
        if (expiryMillis != 0L) {
            val now      = ServerTime.Holder.getInstance().currentTimeMillis()
            val delayMs  = expiryMillis - now
            AppLogger.logInfoMessage(StringDecoder.decode(byteArrayOf(), 212) + now + NativeStringDecoder.decode(byteArrayOf(), 220) + expiryMillis)

            if (delayMs > 0) {                       // still in the future
                TaskWorker.schedule(RefreshWorker::class.java, delayMs)
            }

            shouldReactivate = delayMs <= 0          // only if delay already passed
        }

        val builder = StringBuilder()
        builder.append(logTag)
        StringAppender.appendDecoded(byteArrayOf(), 216, builder, shouldReactivate)
        AppLogger.logInfoMessage(builder.append(NativeStringDecoder.decode(byteArrayOf(), 165)).append(expiryMillis).append(']').toString())
        // persist new flag
        storeFlag(shouldReactivate)

        return shouldReactivate
    }
}
