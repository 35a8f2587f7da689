/*
 * Fragment that inflates a data binding in onCreateView and returns its root as the view. On the
 * next frame after onActivityCreated, it sets itself as the binding's lifecycle owner and calls
 * onBound. Views found by id are cached in bindingViewCache, which teardown clears after
 * unbinding.
 */
package app.di.provider

import android.os.Bundle
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

abstract class BindingFragment<T : ViewDataBinding> : LazyBaseFragment() {
    /**
     * Set in onCreateView; reading it earlier throws, so callers check hasBinding first.
     */
    lateinit var binding: T

    fun hasBinding(): Boolean = this::binding.isInitialized

    val bindingViewCache = mutableMapOf<Int, View>()

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override fun initView() {}

    override fun getLayoutId(): Int = 0

    override fun findViewById(viewId: Int): View? {
        return bindingViewCache.getOrPut(viewId) {
            view?.findViewById(viewId) ?: return null
        }
    }

    override fun clearViewCache() {
        bindingViewCache.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        doOnNextFrame()
    }

    override fun onDestroyView() {
        // The inherited teardown already calls clearViewCache, which here clears bindingViewCache,
        // before the binding is detached below.
        super.onDestroyView()
        binding.apply {
            unbind()
            lifecycleOwner = null
        }
        clearViewCache()
    }

    override fun onResume() {
        super.onResume()
        // Flushes pending binding changes on every resume; this needs the binding set by
        // onCreateView.
        binding.executePendingBindings()
    }

    // Attaches the lifecycle owner on the next frame, then notifies subclasses
    private fun doOnNextFrame() {
        Choreographer.getInstance().postFrameCallback {
            binding.lifecycleOwner = this@BindingFragment
            onBound()
        }
    }

    open fun onBound() {}
}
