/*
 * Shows a fixed-width dialog that cannot be cancelled and requires a checkbox before it confirms
 * account deletion. It reports the outcome through setResultCode. During inflation both buttons
 * get their listeners. Once the activity exists, the shared AgreementViewModel is bound and asked
 * to load content. Confirming records an event, sets result -1, stores the current time, calls
 * ActivityRouter.pause and dismisses. Cancelling records an event, sets -2 and dismisses.
 */
package app.clean.dialog

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.databinding.layouts.DeleteAccountDialogBinding
import app.lifecycle.storage.PrefsStore
import app.lifecycle.fragment.BaseDialogFragment
import app.di.provider.AppResources
import app.di.provider.ScreenDimens
import app.security.logging.core.DebugLogger
import app.security.strings.codec.StringDecoder
import app.cache.EventTracker
import app.cache.PreferenceStore
import app.cache.config.Logger4 as ActivityRouter
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R
import kotlin.math.roundToInt

class DeleteAccountDialogFragment : BaseDialogFragment() {
    /**
     * Scoped to the activity, so fragments of the same activity get the same AgreementViewModel
     * instance. It is created lazily on first access.
     */
    private val viewModel: AgreementViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            AgreementViewModel::class.java
        )
    }
    private lateinit var binding: DeleteAccountDialogBinding

    /**
     * Width is 86% of the screen width, rounded; for example 1080 px gives 928.8, rounded to 929.
     */
    override fun getDialogWidth(): Int = (ScreenDimens.getScreenWidth() * 0.86f).roundToInt()
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewDataBinding {
        binding = DeleteAccountDialogBinding.inflate(inflater, container, false)
        binding.confirmButton.setOnClickListener { confirmDelete() }
        binding.cancelButton.setOnClickListener {
            EventTracker.trackEvent(
                StringDecoder.decode(byteArrayOf(), 104),
                mapOf(NativeStringDecoder.decode(byteArrayOf(), 94) to NativeStringDecoder.decode(byteArrayOf(), 141))
            )
            // -2 reports that the user declined
            setResultCode(-2)
            dismissAllowingStateLoss()
        }
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog, so the two buttons are the way
        // out.
        isCancelable = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.setViewModel(viewModel)
        viewModel.loadContent()
        // LinkMovementMethod makes links inside the text clickable.
        binding.agreementTextView.movementMethod = LinkMovementMethod.getInstance()
        binding.policyTextView.movementMethod = LinkMovementMethod.getInstance()
        val tag = StringDecoder.decode(byteArrayOf(), 66)
        val message = NativeStringDecoder.decode(byteArrayOf(), 244)
        DebugLogger.log(byteArrayOf(), 27, message, tag)
    }

    override fun onDestroyView() = super.onDestroyView()

    private fun confirmDelete() {
        // An unchecked box shows a toast and returns early, leaving the dialog open with no result
        // set.
        if (!binding.agreeCheckBox.isChecked) {
            Toast.makeText(requireContext(), AppResources.getText(R.string.ph6), Toast.LENGTH_SHORT)
                .show()
            return
        }
        deleteAccount()
    }

    private fun deleteAccount() {
        EventTracker.trackEvent(
            NativeStringDecoder.decode(byteArrayOf(), 229),
            mapOf(StringDecoder.decode(byteArrayOf(), 44) to NativeStringDecoder.decode(byteArrayOf(), 144))
        )
        setResultCode(-1)
        // One timestamp is written to both stores, so they hold the same value.
        val now = System.currentTimeMillis()
        PrefsStore.instance.setLongF(now)
        PreferenceStore.SessionStore.updateTimestamp(now)
        ActivityRouter.pause()
        // Allowing state loss avoids an exception if the host's state has already been saved.
        dismissAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun newInstance() = DeleteAccountDialogFragment().apply { arguments = Bundle() }
    }
}
