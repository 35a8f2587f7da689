/*
 * Shows a full-screen overlay that waits for an ad load result, then hosts the ad in its frame and
 * reports outcomes as integer codes through the presenter. On creation it logs an event, starts a
 * 5-second timeout and observes the loader. A result cancels the timeout and either hands the
 * frame to the ad manager or emits -3 and removes the fragment. Later ad states emit RESULT_OK, -2
 * or -3, and the last two also remove the overlay.
 */
package app.overlay

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.cache.EventTracker
import app.lifecycle.fragment.OverlayController
import app.log.AppLogger
import app.di.provider.BindingFragment
import app.lib.common.core.ui.task.TimeoutTimer
import app.ui.view.removeFromParent
import app.ads.manager.AdManager
import app.main.ads.manager.core.loader.AdLoader
import app.book.Tagged
import app.ads.core.util.Resource
import app.book.model.Track
import app.databinding.layouts.ImageFrameBinding
import app.text.codec.string.decode.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import io.reactivex.rxjava3.core.Observable

class OverlayFragment : BindingFragment<ImageFrameBinding>() {

    private val presenter by lazy { OverlayController(this) }
    private var timer: TimeoutTimer.Handle? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ImageFrameBinding {
        return ImageFrameBinding.inflate(inflater, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventTracker.instance.sendMessage(NativeStringDecoder.decode(byteArrayOf(), 9))
        // The handle is kept so that onResult can cancel it; on expiry only -3 is emitted and the
        // overlay stays attached.
        timer = TimeoutTimer(this).start(5000) { onTimeout() }
        // The timer starts before observing, so even a result delivered at once finds a handle to
        // cancel.
        observeViewModel()
    }

    fun showIn(manager: FragmentManager): Observable<Int> {
        // Attaches to the activity's content view and returns the presenter's Observable.
        return presenter.showById(manager, android.R.id.content, NativeStringDecoder.decode(byteArrayOf(), 217), this)
    }

    private fun observeViewModel() {
        // Bound to the view lifecycle, so results stop arriving once the view is destroyed.
        AdLoader.getInstance().getLoadResult().observe(viewLifecycleOwner, ::onResult)
    }

    private fun onResult(result: Resource<*>) {
        timer?.cancel()
        if (result.isSuccess()) observeEvents() else {
            presenter.emit(-3)
            dismiss()
        }
    }

    private fun observeEvents() {
        val tag = NativeStringDecoder.decode(byteArrayOf(), 210)
        AdManager.getInstance().dispatchToContainer(tag, binding.frameLayout, viewLifecycleOwner, this::handleState)
    }

    private fun handleState(state: Tagged<Track>) {
        AppLogger.logDebug(NativeStringDecoder.decode(byteArrayOf(), 2) + state.info)
        // The reported ad state is matched by its enum ordinal
        when (state.info.ordinal) {
            3 -> {
                binding.frameLayout.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                binding.imageView.removeFromParent()
            }
            // RESULT_OK is -1; the overlay stays open in this state.
            4 -> {
                presenter.emit(Activity.RESULT_OK)
            }
            7 -> {
                AppLogger.logWarnMessage(NativeStringDecoder.decode(byteArrayOf(), 164))
                presenter.emit(-2)
                dismiss()
            }
            // Any ordinal not listed here is only logged.
            6 -> {
                presenter.emit(-3)
                dismiss()
            }
        }
    }

    private fun onTimeout() {
        AppLogger.logDebug(StringDecoder.decode(byteArrayOf(), 43).toString())
        presenter.emit(-3)
    }
    private fun dismiss() {
        // parentFragmentManager throws when the fragment is not attached; the null then makes
        // dismiss do nothing.
        val manager = try {
            parentFragmentManager
        } catch (e: Exception) {
            null
        }
        manager?.beginTransaction()?.apply {
            remove(this@OverlayFragment)
            // Allowing state loss lets removal run even after the host has saved its state.
            commitAllowingStateLoss()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): OverlayFragment = OverlayFragment().apply {
            arguments = Bundle()
        }
    }
}
