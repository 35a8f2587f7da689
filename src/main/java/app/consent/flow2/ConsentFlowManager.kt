/*
 * Gates a startup step on whichever comes first: a non-null user response or a fallback timer.
 * start stores the callback, runs StartupTask, observes the repository's user data and launches a
 * delayed coroutine, and both paths end in completeFlow. The shared state is pendingCallback and
 * timeoutJob: a completion stores the current time, reports true once and cancels the timer. start
 * must run before any completion for the callback to be delivered.
 */
package app.consent.flow2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.di.provider.AppResources
import app.log.AppLogger
import app.connectivity.NetworkUtils
import app.device.util.LogHelper
import app.lifecycle.storage.PrefsStore
import app.callback.Callback2
import app.cache.AppSdk
import app.sdk.core.api.startup.StartupTask
import app.data.repo.DataRepository
import app.text.build.append.StringAppender
import app.text.codec.strings.decode.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConsentFlowManager private constructor() {

    companion object {
        /**
         * Created on first access to getInstance; Kotlin's default lazy mode synchronizes this
         * creation.
         */
        private val sharedInstance: ConsentFlowManager by lazy {
            ConsentFlowManager()
        }

        private val TAG = StringDecoder.decode(byteArrayOf(), 76)

        fun getInstance(): ConsentFlowManager {
            return sharedInstance
        }
    }

    /**
     * Set by start, and cleared after the first completion so it fires once.
     */
    private var pendingCallback: Callback2<Boolean>? = null
    private var timeoutJob: Job? = null

    /**
     * Returns false only on the observer path when there is no user session, and then changes
     * nothing. Otherwise it stores the time, notifies and cancels the timer. A later call still
     * stores the time, but finds no callback.
     */
    private fun completeFlow(src: String, firstLaunch: Boolean = false): Boolean {
        val tag = StringDecoder.decode(byteArrayOf(), 181)
        val builder = StringBuilder()
        StringAppender.appendDecoded(byteArrayOf(), 122, builder, src)
        LogHelper.logInfo(
            tag,
            builder.append(NativeStringDecoder.decode(byteArrayOf(), 2)).append(firstLaunch).toString()
        )

        // The timer path passes firstLaunch = true, so it completes even without a user.
        if (!firstLaunch && !hasUserSession()) return false

        LogHelper.logInfo(
            StringDecoder.decode(byteArrayOf(), 117),
            StringDecoder.decode(byteArrayOf(), 247)
        )
        // getDelayMillis reads this value back through getLongD.
        PrefsStore.instance.setLongD(System.currentTimeMillis())

        pendingCallback?.accept(true)
        pendingCallback = null

        timeoutJob?.cancel()
        timeoutJob = null

        return true
    }

    private fun hasUserSession(): Boolean {
        val repo = DataRepository.getInstance()

        if (repo.userValue == null) {
            LogHelper.logInfo(
                StringDecoder.decode(byteArrayOf(), 115),
                NativeStringDecoder.decode(byteArrayOf(), 93)
            )
            return false
        }
        return true
    }

    /** Returns 0 when no network is connected, otherwise 3000 ms. */
    fun getDelayMillis(): Long {
        val ctx = AppResources.getApplication()
        val hasData = NetworkUtils.isAnyNetworkConnected(ctx)

        // Offline, the timer completes after delay(0), on its next dispatch.
        if (!hasData) return 0L

        val lastShownAt = PrefsStore.instance.getLongD()
        return if (lastShownAt < 1000L) 3000L else 3000L
    }

    fun start(activity: FragmentActivity, callback: Callback2<Boolean>) {
        // Replaces any earlier callback, and that earlier caller is never notified.
        pendingCallback = callback

        StartupTask.run()

        // Null responses are ignored. A non-null one still needs a non-null userValue to complete.
        DataRepository.getInstance()
            .user
            .observe(activity) { response ->
                if (response != null) {
                    completeFlow(NativeStringDecoder.decode(byteArrayOf(), 97))
                }
            }

        // Runs in the activity's lifecycleScope, so destroying the activity also cancels the
        // fallback.
        timeoutJob = activity.lifecycleScope.launch {
            val delayMillis = getDelayMillis()
            LogHelper.logInfo(
                StringDecoder.decode(byteArrayOf(), 226),
                NativeStringDecoder.decode(byteArrayOf(), 9) + delayMillis
            )
            delay(delayMillis)
            completeFlow(StringDecoder.decode(byteArrayOf(), 175), true)
        }

        // Measures and logs how long the pending SDK task takes
        val label = StringDecoder.decode(byteArrayOf(), 214)
        // Runs synchronously on the calling thread, after the observer and timer are set up.
        val t = System.currentTimeMillis()
        AppSdk.runPendingTask()
        val d = System.currentTimeMillis() - t
        val logTag = StringDecoder.decode(byteArrayOf(), 40)
        val builder = StringBuilder()
        builder.append('[')
        builder.append(label)
        StringAppender.appendDecodedLong(byteArrayOf(), 241, builder, d)
        AppLogger.infoLegacy(logTag, builder.append(StringDecoder.decode(byteArrayOf(), 112)).toString())
    }

}
