/*
 * Base fragment that builds its view binding and view model by reflection from the two type
 * arguments a subclass supplies, then turns view-model events into loading-popup calls and
 * onMessage. Visibility comes from hidden state, the user-visible hint and the resume state.
 * lazyLoad runs once per view, after the fragment is both resumed and visible. onDestroyView
 * resets those flags and the view cache, so a recreated view loads again.
 */
package app.databinding.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.ui.popup.LoadingPopup
import com.vg.nativecodec.NativeStringDecoder
import app.lib.statusbar.FragmentCompat
import app.lib.statusbar.FragmentHelper
import app.common.strings.codec.decoder.StringDecoder
import app.lib.statusbar.fragment.BaseFragment
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.util.Objects

/**
 * 描述  : databinding、viewmodel组合，并加载数据
 */
abstract class BindingFragment<T : ViewBinding, M : BaseViewModel> : BaseFragment() {

    /**
     * Created on the first showLoading and reused afterwards; while it is null the lock and hide
     * calls do nothing.
     */
    private var loadingDialog: LoadingPopup? = null
    private var resumed = false
    /**
     * Only onDestroyView clears this, so lazyLoad runs at most once per created view.
     */
    private var lazyLoaded = false
    /**
     * Once setUserVisibleHint has been called, onResume stops deriving visibility from isHidden
     * and keeps the hint's value.
     */
    private var userVisibleHintSet = false
    private var visibleToUser = false
    /**
     * Filled lazily by getCachedView and emptied in onDestroyView, so views from an earlier layout
     * are not returned.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * binding
     */
    lateinit var binding: T
    /**
     * viewmodel
     */
    lateinit var viewModel: M

    /**
     * 初始化
     */
    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Requires the concrete subclass to extend BindingFragment directly with concrete type
        // arguments: index 0 is the binding class and index 1 the view model class.
        val type = javaClass.genericSuperclass as ParameterizedType
        try {
            //获得对象
            val inflateMethod = (type.actualTypeArguments[0] as Class<*>).getDeclaredMethod(StringDecoder.decodeString(byteArrayOf(), 67),
                LayoutInflater::class.java, ViewGroup::class.java, java.lang.Boolean.TYPE)
            //获得ViewModel
            val vmClass = type.actualTypeArguments[1] as Class<M>
            // Scoped to this fragment, so the same instance is returned after a configuration
            // change.
            viewModel = ViewModelProvider(this).get(vmClass)
            // Observing starts before binding is assigned, but LiveData delivers only once the
            // view lifecycle is started, by which point binding is set.
            observeEvents()
            @Suppress("UNCHECKED_CAST")
            binding = inflateMethod.invoke(null, inflater, container, false) as T
            return binding.root
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        // Reached after any of the three reflective failures: the fragment gets no view and
        // binding stays uninitialized.
        return null
    }

    override fun setupDimBackground() {
        val fragment: Any = this
        // Throws unless an activity is attached and, for a dialog fragment, its dialog exists.
        Objects.requireNonNull(activity, "fragment.getActivity() is null")
        if (fragment is DialogFragment) {
            Objects.requireNonNull(fragment.dialog, "fragment.getDialog() is null")
        }
        val fragmentCompat: FragmentCompat = FragmentCompat.Holder.INSTANCE
        // Prefix, class name and identity hash give each fragment instance its own holder tag, so
        // later calls reuse the same helper.
        val stringBuilder = StringBuilder().append(fragmentCompat.tagPrefix)
            .append(javaClass.name)
            .append(System.identityHashCode(this))
            .append(".tag.notOnly.")
        val tag = stringBuilder.toString()
        val holder = fragmentCompat.obtainHolder(childFragmentManager, tag)
        if (holder.helper == null) {
            holder.helper = FragmentHelper(this)
        }
        val helper = holder.helper
        val dim = helper!!.dim
        // Passes shouldDim(), which is false unless overridden, with a fixed amount of 0.20f.
        dim!!.setDimmed(shouldDim(), 0.20f)
        val state = dim.state
        val oldDepth = state.depth
        state.active = true
        state.depth = oldDepth
        dim.pending = true
        dim.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflateBinding(inflater, container)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        visibleToUser = !hidden
        tryLazyLoad()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Without a hint, a fragment not hidden counts as visible once resumed.
        if (!userVisibleHintSet) {
            visibleToUser = !isHidden
        }
        tryLazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleToUser = isVisibleToUser
        userVisibleHintSet = true
        tryLazyLoad()
    }

    /**
     * 响应事件
     */
    private fun observeEvents() {
        viewModel.events.observe(viewLifecycleOwner) { handleUiEvent(this, it) }
    }

    open fun onReset() {}

    /**
     * 显示加载框
     */
    fun showLoading(msg: String? = NativeStringDecoder.decodeString(byteArrayOf(), 132)) {
        if (loadingDialog == null) {
            loadingDialog = LoadingPopup(requireActivity())
        }
        loadingDialog!!.showMessage(msg)
    }

    /**
     * 重新显示加载框
     */
    fun restartLoading(msg: String? = StringDecoder.decodeString(byteArrayOf(), 216)) {
        // On the first call the popup is still null, so only the final setLocked(true) takes
        // effect, after showLoading creates it.
        loadingDialog?.setLocked(false)
        showLoading(msg)
        loadingDialog?.setLocked(true)
    }

    /**
     * 隐藏加载框
     */
    fun hideLoading() {
        loadingDialog?.setLocked(false)
        dismissLoadingDialog()
    }

    /**
     * 消失加载框
     */
    fun dismissLoadingDialog() {
        // Leaves the lock state untouched, unlike hideLoading.
        loadingDialog?.hide()
    }

    /**
     * 是否需要重置, 默认 false
     */
    open fun shouldReload(): Boolean {
        return false
    }

    /**
     * 收到消息
     */
    open fun onMessage(message: String) {}

    /**
     * 展示蒙层, 默认 false
     */
    @Suppress("MemberVisibilityCanBePrivate")
    open fun shouldDim(): Boolean {
        return false
    }

    /**
     * 数据懒加载, 默认为空实现
     *
     * @see BindingFragment.onHiddenChanged
     * @see BindingFragment.onResume
     * @see BindingFragment.setUserVisibleHint
     */
    open fun lazyLoad() {}

    /**
     * 尝试懒加载
     */
    private fun tryLazyLoad() {
        // Example: a pager page resumed with hint false does nothing; when the hint turns true,
        // lazyLoad runs and the flag blocks later calls.
        if (!lazyLoaded && visibleToUser && resumed) {
            lazyLoad()
            lazyLoaded = true
        }
    }

    open fun getCachedView(id: Int): View? {
        // Only found views are cached, so an id missing from the layout is searched again on each
        // call; it returns null before the view exists.
        return viewCache[id] ?: run {
            val view = view?.findViewById<View>(id)
            if (view != null) viewCache[id] = view
            view
        }
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the state so a recreated view must become resumed and visible again before
        // lazyLoad runs.
        lazyLoaded = false
        visibleToUser = false
        userVisibleHintSet = false
        resumed = false
        clearViewCache()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    companion object {
        /**
         * 处理事件
         */
        private fun handleUiEvent(fragment: BindingFragment<*, *>, event: AdItem2?) {
            // EmptyValue restarts the popup, AbsentValue hides it, and LabelValue hides it and
            // forwards a non-null label; null and other events are ignored.
            when (event) {
                EmptyValue -> {
                    fragment.restartLoading()
                }
                AbsentValue -> {
                    fragment.hideLoading()
                }
                is LabelValue -> {
                    fragment.hideLoading()
                    event.label?.let { fragment.onMessage(it) }
                }
            }
        }
    }
}
