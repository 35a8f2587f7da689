/*
 * Singleton that picks an opt-out store once, on first use, and wraps its read and write calls.
 * The store is provider-backed when Platform.isProviderSupported() is true and a no-op otherwise.
 * The same check gates startObserving, which schedules DayProgressWorker through TaskWorker five
 * seconds after each user emission from DataRepository. setOptOut and checkOptOut turn any
 * exception from the store into false and log the result before returning it.
 */
package app.optout

import android.content.Context
import app.daylight.worker.DayProgressWorker
import app.data.repo.DataRepository
import app.device.env.EnvironmentChecker
import app.device.env.NoOpOptOutStore
import app.device.env.ProviderOptOutStore
import app.log.DebugLogger
import app.net.event.ApiResponse
import app.platform.Platform
import app.util.StringDecoder
import app.util.text.MessageBuilder
import app.work.quota.TaskWorker
import com.vg.nativecodec.NativeStringDecoder
import java.util.concurrent.TimeUnit

class OptOutManager private constructor() {

    /**
     * Lazy, so the platform check runs on the first access to store rather than at construction.
     */
    private val storeHolder = lazy<EnvironmentChecker> {
        if (Platform.isProviderSupported()) {
            ProviderOptOutStore()
        } else {
            NoOpOptOutStore()
        }
    }

    private val store: EnvironmentChecker by storeHolder

    fun startObserving() {
        if (Platform.isProviderSupported()) {
            // observeForever has no lifecycle owner, so the observer stays registered; each
            // further call to startObserving adds another observer.
            DataRepository.getInstance().user.observeForever { user ->
                scheduleOptOutWork(user)
            }
        }
    }

    private fun scheduleOptOutWork(response: ApiResponse<*>) {
        val delayMillis = TimeUnit.SECONDS.toMillis(5)
        TaskWorker.schedule(DayProgressWorker::class.java, delayMillis)
    }

    fun setOptOut(context: Context, status: Boolean): Boolean {
        val result = try {
            store.setEnabled(context, status)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        val tag = NativeStringDecoder.decodeString(byteArrayOf(), 112)
        val sb = StringBuilder()
        DebugLogger.debug(tag, MessageBuilder.appendDecoded(byteArrayOf(), 45, sb, result))

        return result
    }

    fun checkOptOut(context: Context): Boolean {
        val result = try {
            store.isSupported(context)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        val tag = StringDecoder.decodeString(byteArrayOf(), 223)
        val sb = StringBuilder()
        DebugLogger.debug(tag, MessageBuilder.appendDecoded(byteArrayOf(), 55, sb, result))

        return result
    }

    companion object {
        private val instanceHolder = lazy { OptOutManager() }
        
        val instance: OptOutManager
            @JvmStatic
            get() = instanceHolder.value
            
        @JvmField
        val TAG = NativeStringDecoder.decodeString(byteArrayOf(), 250)
    }
}
