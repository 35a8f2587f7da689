/*
 * Holds back startup until the profile data emits or a delay runs out, then reports true to a
 * one-shot callback. startGate stores the callback, observes the repository's profile with the
 * activity as lifecycle owner, and launches a delay coroutine in the activity's scope; both paths
 * end in finish. finish saves the current time to PrefsStore, invokes and clears the callback, and
 * cancels the delay job, so a later trigger still logs and saves a time but does not call back.
 */
package app.consent.flow2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.callback.Callback2
import app.connectivity.NetworkUtils
import app.data.repo.DataRepository
import app.device.util.LogHelper
import app.di.provider.AppResources
import app.lifecycle.storage.PrefsStore
import app.net.event.ApiResponse
import app.text.codec.strings.decode.StringDecoder
import app.text.format.util.StringAppender
import com.vg.nativecodec.NativeStringDecoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StartupGate private constructor() {

    private var onFinished: Callback2<Boolean>? = null
    private var delayJob: Job? = null

    val delayMillis: Long
        get() {
            val context = AppResources.getApplication()
            // 5000 ms when any network is connected, otherwise 0, so offline the delay path
            // finishes without waiting.
            return if (NetworkUtils.isAnyNetworkConnected(context)) 5000L else 0L
        }

    fun startGate(activity: FragmentActivity, onFinished: Callback2<Boolean>) {
        // A second call replaces the stored callback and the job reference.
        this.onFinished = onFinished

        // If the profile already holds a value and the activity is started, it can be delivered
        // right away and finish the gate before the delay ends.
        DataRepository.getInstance().profile.observe(activity) { profile ->
            onLifecycleChanged(profile)
        }

        delayJob = activity.lifecycleScope.launch {
            val delayMillis = this@StartupGate.delayMillis
            LogHelper.info(
                StringDecoder.decodeString(byteArrayOf(), 11),
                NativeStringDecoder.decodeString(byteArrayOf(), 202) + delayMillis
            )
            // Cancelled by finish when the profile arrives first, so the timeout path does not
            // run.
            delay(delayMillis)
            finish(StringDecoder.decodeString(byteArrayOf(), 183), true)
        }
    }

    private fun onLifecycleChanged(profile: ApiResponse<*>) {
        LogHelper.info(
            NativeStringDecoder.decodeString(byteArrayOf(), 153),
            NativeStringDecoder.decodeString(byteArrayOf(), 10) + profile.data
        )
        finish(NativeStringDecoder.decodeString(byteArrayOf(), 170))
    }

    private fun finish(reason: String, byTimeout: Boolean = false): Boolean {
        val tag = StringDecoder.decodeString(byteArrayOf(), 215)
        val message = StringBuilder()
        StringAppender.appendDecoded(byteArrayOf(), 197, message, reason)
        LogHelper.info(
            tag,
            message.append(StringDecoder.decodeString(byteArrayOf(), 67)).append(byTimeout).toString()
        )
        PrefsStore.instance.setLongD(System.currentTimeMillis())
        // The null-safe call and the reset below make the callback fire once per startGate call;
        // it gets true whatever byTimeout is.
        this.onFinished?.accept(true)
        this.onFinished = null
        // When finish runs from the delay coroutine itself, cancelling it has no further effect
        // because nothing follows in that block.
        this.delayJob?.cancel()
        this.delayJob = null
        return true
    }

    companion object {
        /**
         * lazy creates the single instance on first access and is synchronized by default.
         */
        private val sharedInstance by lazy { StartupGate() }
        private val logTag = StringDecoder.decodeString(byteArrayOf(), 170)

        fun getInstance(): StartupGate = sharedInstance
    }
}
