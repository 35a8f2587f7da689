/*
 * Drives a progress value from 0 to 100 while going through ten session states built by a
 * LaunchGate, one after another. For each state, loadSources animates that step's share of the
 * bar, suspends in awaitSource until the state's flow emits or its timeout passes, and then checks
 * pinned states. The animator and the progress LiveData are shared, and the animation only moves
 * progress upward. The method returns false as soon as a pinned state yields false, and otherwise
 * ends at 100 and returns true.
 */
package app.progress

import android.animation.ValueAnimator
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.consent.flow.LaunchGate
import app.consent.flow.SessionState
import app.databinding.base.BaseViewModel
import app.log.AppLogger
import app.util.text.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first

class ProgressViewModel : BaseViewModel() {

    val logger
        get() = AppLogger.getTaggedLogger(StringDecoder.decode(byteArrayOf(), 60))
    private val stepFactory = LaunchGate()

    val progress = MutableLiveData(0f)

    private var animator: ValueAnimator? = null
    private val maxProgress = 100f

    // тупо ждем с таймаутом или без
    private suspend fun awaitSource(source: SessionState) {
        // A timeout of -1 means wait with no limit. Any other value bounds the wait, and a timeout
        // only writes a log line, so the step still counts as done.
        if (source.timeoutMillis != -1L) {
            val res = withTimeoutOrNull(source.timeoutMillis) {
                val out = source.flow.first()
                logger.info(NativeStringDecoder.decodeString(byteArrayOf(), 57) + source.name + StringDecoder.decode(byteArrayOf(), 97) + out)
            }
            if (res == null) logger.info(StringDecoder.decode(byteArrayOf(), 219) + source.name)
        } else {
            val out = source.flow.first()
            logger.info(NativeStringDecoder.decodeString(byteArrayOf(), 177) + source.name + StringDecoder.decode(byteArrayOf(), 173) + out)
        }
    }

    // анимация прогресс бара
    private fun animateProgress(from: Float, to: Float, duration: Long) {
        // Listeners are detached before end(), so the old animator's jump to its final value is
        // not written into progress.
        animator?.removeAllUpdateListeners()
        animator?.end()

        animator = ValueAnimator.ofFloat(from, to).apply {
            setDuration(duration)
            addUpdateListener {
                val v = it.animatedValue as? Float
                // Progress only ever rises, so values below the current one are dropped and the
                // bar never moves back.
                if (v != null && v > (progress.value ?: 0f)) progress.value = v
            }
            start()
        }
    }

    // основной цикл загрузки источников
    suspend fun loadSources(fragment: Fragment): Boolean {
        val launchers = mutableListOf<() -> SessionState>()

        launchers.add(stepFactory.createDefaultLauncher())
        launchers.add(stepFactory.createSecondaryLauncher(fragment.requireActivity()))
        launchers.add(stepFactory.createFragmentLauncher(fragment))
        launchers.add(stepFactory.createNoOpLauncher())
        launchers.add(stepFactory.createDisabledLauncher())
        launchers.add(stepFactory.createContextLauncher(fragment.requireContext()))
        launchers.add(stepFactory.createTimedLauncher(fragment.requireActivity()))
        launchers.add(stepFactory.createFragmentTimedLauncher(fragment))
        launchers.add(stepFactory.createActivityLauncher(fragment.requireActivity()))
        launchers.add(stepFactory.createFallbackLauncher(fragment.requireActivity()))

        // With ten launchers, each step is worth 10f.
        val perStepMax = (maxProgress / launchers.size)
        var accumulated = 0f

        for (factory in launchers) {
            val source = factory()
            // A -1 timeout is animated as 15 seconds while awaitSource waits with no limit. For
            // example, the third step animates from 20 to 30 over 15000 ms. A timeout of zero or
            // below skips the animation.
            val timeoutToUse = if (source.timeoutMillis == -1L) 15000L else source.timeoutMillis

            if (timeoutToUse > 0) animateProgress(accumulated, accumulated + perStepMax, timeoutToUse)

            logger.info(StringDecoder.decode(byteArrayOf(), 153) + source.name)
            awaitSource(source)
            logger.info(StringDecoder.decode(byteArrayOf(), 190) + source.name)

            if (source.pinned) {
                // The flow is read again with first(), and the value must be a Boolean or the cast
                // throws.
                val result = source.flow.first() as Boolean
                if (!result) return false
            }

            accumulated += perStepMax
            // The clamp keeps float rounding from pushing the total past 100.
            if (accumulated > maxProgress) accumulated = maxProgress
            progress.value = accumulated
        }

        progress.value = maxProgress
        return true
    }

    // чистим аниматор при уничтожении
    override fun onCleared() {
        super.onCleared()
        // Cancelling stops the animator from writing progress after the ViewModel is cleared.
        animator?.cancel()
        animator = null
    }
}
