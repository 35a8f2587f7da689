/*
 * Shows a non-cancelable dialog bound to an AgreementViewModel shared through the host activity,
 * with a play button and a close button. createBinding inflates the layout and wires both buttons;
 * onActivityCreated then attaches the view model, loads its content and records a tracking event.
 * Close records an event, sets result code -2 and dismisses at once. Play runs the animation,
 * waits 500 ms, then records an event, sets result code -1, stores the current time in two
 * preference stores, flushes the logger and dismisses.
 */
package app.clean.dialog

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.cache.EventTracker
import app.cache.PreferenceStore
import app.databinding.layouts.BaseDetailBinding
import app.di.provider.ScreenDimens
import app.lifecycle.fragment.BaseDialogFragment
import app.lifecycle.storage.PrefsStore
import app.logging.Logger2
import app.util.strings.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class PromoDialogFragment : BaseDialogFragment() {

    /**
     * Assigned in createBinding; any read before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BaseDetailBinding
    
    /**
     * Scoped to the host activity, so fragments of the same activity get this same instance;
     * NewInstanceFactory needs a no-argument constructor.
     */
    private val viewModel: AgreementViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(AgreementViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = BaseDetailBinding.inflate(inflater, container, false)
        
        binding.playButton.setOnClickListener { onPlayClick(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }
        
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        
        // Relies on binding from createBinding, so this has to run after it.
        binding.viewModel = viewModel
        viewModel.loadContent()
        
        // Lets links inside these text views respond to taps.
        binding.leftLabel.movementMethod = LinkMovementMethod.getInstance()
        binding.noteText.movementMethod = LinkMovementMethod.getInstance()
        
        EventTracker.trackEvent(StringDecoder.decodeString(byteArrayOf(),
            68), mapOf<String, String>(
            StringDecoder.decodeString(byteArrayOf(), 3) to NativeStringDecoder.decodeString(byteArrayOf(), 104)
        ))
    }

    private fun onPlayClick(view: View) {
        startAnimationThenFinish()
    }

    private fun onCloseClick(view: View) {
        EventTracker.trackEvent(StringDecoder.decodeString(byteArrayOf(),
            191), mapOf<String, String>(
            StringDecoder.decodeString(byteArrayOf(), 150) to StringDecoder.decodeString(byteArrayOf(), 62)
        ))
        setResultCode(-2)
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    

    private fun startAnimationThenFinish() {
        dialogScope().launch(Dispatchers.Main) {
            binding.animationView.playAnimation()
            // Gives the animation 500 ms to play before the dialog closes.
            delay(500L)
            trackAndDismiss()
        }
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(): PromoDialogFragment {
            val args = Bundle()
            val fragment = PromoDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun trackAndDismiss() {
        EventTracker.trackEvent(NativeStringDecoder.decodeString(byteArrayOf(),
            87), mapOf<String, String>(
            NativeStringDecoder.decodeString(byteArrayOf(), 14) to NativeStringDecoder.decodeString(byteArrayOf(),
                171)
        ))
        setResultCode(-1)
        // One reading is reused so both stores receive the same value.
        val currentTimeMillis = System.currentTimeMillis()
        PrefsStore.instance.setLongF(currentTimeMillis)
        PreferenceStore.SessionStore.updateTimestamp(currentTimeMillis)
        Logger2.flush()
        // Still dismisses when the state has already been saved, where dismiss would throw.
        dismissAllowingStateLoss()
    }

    // region override

    // Dialog width is 86% of the screen width
    override fun getDialogWidth(): Int {
        // For example, a 1080 px wide screen gives 928.8, which rounds to 929.
        return (ScreenDimens.getScreenWidth() * 0.86f).roundToInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps do not close the dialog.
        isCancelable = false
    }

    // endregion
}
