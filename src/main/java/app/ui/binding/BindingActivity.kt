/*
 * Base activity that sets a data-binding layout as its content view, and builds its view model
 * from a subclass hook on first read.
 */
package app.ui.binding

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.common.BaseActivity
import app.ui.common.LaunchViewModel

abstract class BindingActivity<T : ViewDataBinding, VM : LaunchViewModel> : BaseActivity() {
    lateinit var binding: T
    /**
     * createViewModel runs once, on the first read of viewModel, not when the activity is
     * constructed.
     */
    private val viewModelLazy = lazy { createViewModel() }

    override fun initBinding() {
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this
    }

    override fun onDestroy() {
        super.onDestroy()
        // No isInitialized check here, so initBinding must have run before destruction.
        binding.unbind()
        binding.lifecycleOwner = null
    }

    abstract fun createViewModel(): VM

    abstract fun getLayoutId(): Int

    val viewModel: VM
        get() = viewModelLazy.value

}
