/*
 * Shows a loading layout, asks its view model for a channel, then watches an SDK init flag. When
 * the flag is true it hides the loading layout and puts the child fragment that the view model
 * builds for the page index into the fnh container. When the flag is false it starts SDK
 * initialization with the view model's channel id.
 */
package app.browser.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.BindingFragment
import app.activity.tracker.util.FragmentNavigator
import app.ui.binding2.LoadingBinding
import app.data.prefs.DpSdkLauncher
import app.core.util.text.codec.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R

class ContentFragment : BindingFragment<LoadingBinding, NewsFeedHost>() {

    /**
     * Stays 0 unless the arguments supply an index; it is passed to createFragment.
     */
    private var pageIndex = 0
    private var url = ""

    override fun getLayoutId(): Int {
        return R.layout.j5x
    }

    override fun initViews() {

    }

    override fun initListeners() {
        // Show the child fragment once the SDK is ready, otherwise start its initialization
        DpSdkLauncher.initState.observe(viewLifecycleOwner, object : Observer<Boolean> {
            // Runs on each change of the flag, so every false value calls initSdk again.
            override fun onChanged(value: Boolean) {
                if (value) {
                    attachChildFragment()
                } else {
                    DpSdkLauncher.initSdk(requireContext(), viewModel.channelId)
                }
            }
        })
    }

    override fun loadData() {
        // The default keeps the current index when the key is absent, and the elvis keeps it when
        // there are no arguments.
        pageIndex = arguments?.getInt(StringDecoder.decodeString(byteArrayOf(), 242), pageIndex) ?: pageIndex
        url = arguments?.getString(NativeStringDecoder.decodeString(byteArrayOf(), 27), "") ?: ""
        // The loading layout stays visible until attachChildFragment hides it.
        binding.layoutLoading2.visibility = View.VISIBLE
        viewModel.requestChannel()
    }

    override fun createViewModel(): NewsFeedHost {
        return ViewModelProvider(this).get(NewsFeedHost::class.java)
    }

    private fun attachChildFragment() {
        binding.layoutLoading2.visibility = View.GONE
        // Using childFragmentManager nests the child in this fragment's lifecycle.
        FragmentNavigator
            .showFragmentLogged(childFragmentManager, viewModel.createFragment(pageIndex), R.id.fnh)
    }

    companion object {
        private val INTERNAL_STRING = StringDecoder.decodeString(byteArrayOf(), 234)
        private val OTHER_INTERNAL_STRING = StringDecoder.decodeString(byteArrayOf(), 101)
        @JvmField
        val SHARED_STRING = NativeStringDecoder.decodeString(byteArrayOf(), 111)

        /**
         * Storing the values in the arguments bundle lets them survive fragment recreation.
         */
        fun newInstance(index: Int, url: String): ContentFragment {
            val args = Bundle().apply {
                putInt(StringDecoder.decodeString(byteArrayOf(), 166), index)
                putString(NativeStringDecoder.decodeString(byteArrayOf(), 12), url)
            }
            return ContentFragment().apply { arguments = args }
        }
    }
}
