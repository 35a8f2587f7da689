/*
 * Base fragment that inflates a data-binding layout in onCreateView, ties it to the view's
 * lifecycle, and releases it in onDestroyView; the subclass builds the view model lazily.
 */
package app.ui.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.common.LaunchViewModel
import app.ui.common.LoadingFragment
import com.vg.nativecodec.NativeStringDecoder

abstract class BindingFragment<T : ViewDataBinding, VM : LaunchViewModel> : LoadingFragment() {

    companion object {
        @JvmField
        val TAG = NativeStringDecoder.decodeString(byteArrayOf(), 7)
    }

    lateinit var binding: T

    private val viewModelLazy = lazy { createViewModel() }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Uses viewLifecycleOwner rather than the fragment, so binding observers stop when the
        // view is destroyed even while the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Guards against onCreateView never having assigned binding, since reading an unset
        // lateinit property throws.
        if (this::binding.isInitialized) {
            binding.unbind()
            binding.lifecycleOwner = null
        }
    }

    val viewModel: VM
        get() = viewModelLazy.value


    abstract fun getLayoutId(): Int
    abstract fun createViewModel(): VM
}
