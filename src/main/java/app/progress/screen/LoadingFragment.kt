/*
 * Drives a loading screen that pauses the network gate, runs tracking and first-launch recording
 * in one coroutine, and loads sources on the main dispatcher in another. Either loading result
 * leads to closing the host activity with a fade, but only once the fragment is resumed. Progress
 * values from the view model update a percentage label and a progress bar. While the callback is
 * registered, back presses are consumed and do nothing.
 */
package app.progress.screen

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.whenResumed
import app.cache.EventTracker
import network.gate.NetworkGate
import app.databinding.base.BindingFragment
import app.core.progress.screen.databinding.FragmentLoadingBinding
import app.progress.ProgressViewModel
import app.consent.flow2.PermissionHelper
import app.store.vip.VipStore
import app.lib.kit.common.util.launch.launchWith
import app.lib.kit.common.util.log.AppLogger
import app.text.append.impl.StringAppender
import app.text.codec.core.impl.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import kotlinx.coroutines.Dispatchers

class LoadingFragment : BindingFragment<FragmentLoadingBinding, ProgressViewModel>(), VipStore {

    companion object {
        @JvmField
        val encodedLabel: String = StringDecoder.decode(byteArrayOf(), 145)
    }

    /**
     * The network gate is paused before either coroutine is launched, so the tracking and loading
     * work below starts with it already paused.
     */
    override fun lazyLoad() {
        NetworkGate.instance.pause()

        launchWith {
            AppLogger.logInfoMessage(NativeStringDecoder.decodeString(
                byteArrayOf(),
                159))
            EventTracker.trackEvent(
                StringDecoder.decode(
                    byteArrayOf(),
                    214),
                mapOf(
                    (NativeStringDecoder.decodeString(
                        byteArrayOf(),
                        146)) to
                        (NativeStringDecoder.decodeString(
                            byteArrayOf(),
                            243))
                ))
            EventTracker.trackEvent(
                NativeStringDecoder.decodeString(
                    byteArrayOf(),
                    55),
                mapOf(
                    (StringDecoder.decode(
                        byteArrayOf(),
                        100)) to
                        (NativeStringDecoder.decodeString(
                            byteArrayOf(),
                            56))
                ))
            PermissionHelper.recordFirstLaunch()
        }
        // Both branches end in closeWithTransition; whenResumed suspends the close until the
        // lifecycle is at least RESUMED, so the activity is not finished while the fragment is
        // stopped.
        launchWith(Dispatchers.Main) {
            if (viewModel.loadSources(this@LoadingFragment)) {
                whenResumed {
                    getLayoutId()
                    closeWithTransition()
                }
            } else {
                whenResumed {
                    closeWithTransition()
                }
            }
        }
        // The fragment is the lifecycle owner, so updates arrive only while it is started, and
        // each Float is handed to showProgress.
        viewModel.progress.observe(this@LoadingFragment) {
            showProgress(it)
        }
        // The callback is created enabled and tied to the activity's lifecycle, so it takes every
        // back press until that activity is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(requireActivity(), BackPressCallback())
    }

    // Swallows back presses while loading is in progress.
    inner class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

    /**
     * Satisfies VipStore with the host activity; requireActivity throws IllegalStateException when
     * the fragment is not attached.
     */
    override fun requireHostActivity(): FragmentActivity {
        return requireActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        val message = NativeStringDecoder.decodeString(
            byteArrayOf(),
            165)
        val tag = StringDecoder.decode(
            byteArrayOf(),
            46)
        StringAppender.append(byteArrayOf(), 71, tag, message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * toInt truncates toward zero, so 42.9 gives the label prefix followed by 42% and sets the bar
     * to 42.
     */
    private fun showProgress(progress: Float) {
        binding.progressText.text =
            (NativeStringDecoder.decodeString(
                byteArrayOf(),
                179)) +
                    progress.toInt() +
                    "%"
        binding.progressBar.progress = progress.toInt()
    }

    /**
     * The tracking event is sent before finish, so it is recorded even though the activity closes
     * right after.
     */
    private fun closeWithTransition() {
        EventTracker.trackEvent(
            NativeStringDecoder.decodeString(
                byteArrayOf(),
                124),
            mapOf(
                (NativeStringDecoder.decodeString(
                    byteArrayOf(),
                    90)) to
                    (NativeStringDecoder.decodeString(
                        byteArrayOf(),
                        115))
            ))
        requireActivity().run {
            finish()
            // Called immediately after finish so the platform fade animations apply to this exit.
            overridePendingTransition(
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        }
    }
}
