package app.consent.flow

import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import app.cache.EventTracker
import app.config.remote3.AppSettings
import app.core.util.text.codec.StringDecoder
import app.data.repo.DataRepository
import app.databinding4.WidgetManager
import app.safety.EnvironmentChecker
import app.startup.StartupManager
import app.tabs.ui.TabRepository
import app.widget2.WidgetPinHelper
import com.vg.nativecodec.NativeStringDecoder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object LaunchGate {
    class TimedPromptFlowLambda(
        private val activity: FragmentActivity,
        private val gate: LaunchGate
    ) : () -> SessionState {
        override fun invoke(): SessionState {
            val result = MutableLiveData<Boolean>()
            val userId = activity.intent.getStringExtra(StringDecoder.decodeString(byteArrayOf(),  254)) ?: ""
            val elapsed = System.currentTimeMillis() - getStartTime(gate)
            // Configured wait in seconds, 10 when missing or not a number
            val delayMs = (StartupManager.getInstanceLazy()
                .decryptValue(StringDecoder.decodeString(byteArrayOf(),  2))
                .toIntOrNull() ?: 10) * 1000L
            val remaining = if (delayMs > elapsed && userId.isEmpty()) delayMs - elapsed else 0L
            EventTracker.trackEvent(
                StringDecoder.decodeString(byteArrayOf(),  198),
                mapOf(
                    NativeStringDecoder.decodeString(byteArrayOf(),  193) to StringDecoder.decodeString(byteArrayOf(),  1),
                    NativeStringDecoder.decodeString(byteArrayOf(),  255) to userId,
                    StringDecoder.decodeString(byteArrayOf(),  206) to elapsed.toString(),
                    StringDecoder.decodeString(byteArrayOf(),  235) to remaining.toString()
                )
            )
            activity.lifecycleScope.launchWhenResumed { loadAsync(gate, userId.isNotEmpty(), remaining, activity) { launchSetTrue(result, it) } }
            return SessionState(StringDecoder.decodeString(byteArrayOf(),  126), -1, true, result.asFlow())
        }



        private fun launchSetTrue(result: MutableLiveData<Boolean>, it: Boolean) {
            MainScope().launch { result.value = true }
        }
    }

    class NotificationSetupFlowLambda(private val fragment: Fragment, private val gate: LaunchGate) : () -> SessionState {
        override fun invoke(): SessionState {
            EventTracker.trackEvent(NativeStringDecoder.decodeString(byteArrayOf(),  117), mapOf(NativeStringDecoder.decodeString(byteArrayOf(),  210) to StringDecoder.decodeString(byteArrayOf(),  14)))
            val result = MutableLiveData<Boolean>()
            fragment.lifecycleScope.launchWhenResumed {
                if (!EnvironmentChecker.checkAppState()) {
                    getSettings(gate).showMessage(StringDecoder.decodeString(byteArrayOf(),  116))
                    result.value = true
                    return@launchWhenResumed
                }
                if (DataRepository.getCurrentUser().getSession()?.getShowWidget() != StringDecoder.decodeString(byteArrayOf(),  4)) {
                    getSettings(gate).showMessage(StringDecoder.decodeString(byteArrayOf(),  251))
                    result.value = true
                    return@launchWhenResumed
                }
                if (Build.VERSION.SDK_INT < 26) {
                    result.value = true
                    return@launchWhenResumed
                }
                val alreadyAdded = TabRepository.loadTabs().find { it.type == 90300 } != null
                if (alreadyAdded) {
                    WidgetPinHelper.requestPinWidget(fragment.requireContext())
                } else {
                    WidgetManager.startWhenReady(fragment.requireContext())
                }
                delay(2000)
                result.value = true
            }
            return SessionState(StringDecoder.decodeString(byteArrayOf(),  6), -1, true, result.asFlow())
        }
    }
}
