/*
 * An abstract screen that logs its screen name on each resume, shows a loading view and asks a
 * view model shared across the activity to load a child fragment for that name. The callback then
 * either hides the loading view and puts the fragment in the container, or hides the content and
 * shows the result's message. Subclasses supply the screen name and may turn on the banner.
 */
package app.fragment.loader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.vg.nativecodec.NativeStringDecoder

import app.ads.core.util.Resource
import app.device.util.FragmentNavigator
import app.asset.loader.LogHelper
import app.databinding.layouts.FragmentStatusBinding
import app.di.provider.BindingFragment
import app.security.text.codec.impl.StringDecoder

abstract class StatusFragment : BindingFragment<FragmentStatusBinding>() {

    /**
     * Scoped to the activity, so every fragment in that activity gets the same view model; lazy,
     * so requireActivity runs on first use in onResume2, after attach.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[FragmentLoaderViewModel::class.java]
    }

    companion object {
        @JvmField
        val CONSTANT_TEXT: String = StringDecoder.decodeString(byteArrayOf(), 49)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentStatusBinding {

        val binding = FragmentStatusBinding.inflate(inflater, container, false)

        // The banner setting is read only here, at inflation.
        if (isBannerEnabled()) {
            binding.bannerView.visibility = View.VISIBLE
        } else {
            binding.bannerView.visibility = View.GONE
        }

        return binding
    }

    override fun onResume2() {
        super.onResume2()

        LogHelper.logInfo(
            StringDecoder.decodeString(byteArrayOf(), 2),
            NativeStringDecoder.decode(byteArrayOf(), 171) + getScreenName()
        )

        // Shown before the request, so it stays visible until renderState gets a non-null
        // fragment.
        showLoading()

        viewModel.loadFragment(requireActivity(), getScreenName()) { fragment ->
            renderState(fragment)
        }
    }

    // Shows the loaded fragment, or the message when no fragment is available
    private fun renderState(state: Resource<Fragment>) {
        val fragment = state.data
        if (fragment != null) {
            hideLoading()
            FragmentNavigator.showFragment(
                childFragmentManager,
                fragment,
                binding.fragmentContainer.id
            )
        } else {
            // Without data, the loading view stays visible beside the message.
            showLoading()
            binding.contentView.visibility = View.GONE
            // A null message clears the text to empty.
            binding.messageText.text = state.message ?: ""
        }
    }

    private fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.loadingView.visibility = View.GONE
    }

    /**
     * Used both as the key passed to loadFragment and as the suffix of the log line.
     */
    abstract fun getScreenName(): String

    open fun isBannerEnabled(): Boolean {
        return false
    }
}
