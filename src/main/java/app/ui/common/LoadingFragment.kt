/*
 * Base fragment with a lazily built loading dialog and deferred subclass setup. onViewCreated sets
 * a flag, and the next onResume clears it and calls loadData, initViews and initListeners in that
 * order, so setup runs once per created view rather than on every resume. findViewCached memoizes
 * findViewById results by id, and onDestroyView dismisses the dialog and empties that cache.
 */
package app.ui.common

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.loading.LoadingDialog
import androidx.fragment.app.Fragment

abstract class LoadingFragment : Fragment() {

    /**
     * Built on first use, which must happen while the fragment is attached because requireContext
     * throws otherwise.
     */
    private val loadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    fun showLoading(message: String = "") {
        loadingDialog.apply {
            setMessage(message)
            if (!isShowing) {
                show()
            }
        }
    }

    fun hideLoading() {
        loadingDialog.apply { if (isShowing) dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideLoading()
        clearViewCache()
    }

    /**
     * 视图创建后是否还需在 onResume 中初始化
     */
    private var pendingLoad = false

    /**
     * 视图缓存
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * 视图创建后的首次 onResume 中加载数据并初始化
     */
    override fun onResume() {
        super.onResume()
        if (pendingLoad) {
            pendingLoad = false
            loadData()
            initViews()
            initListeners()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pendingLoad = true
    }

    /**
     * 初始化
     */
    abstract fun loadData()

    /**
     * 初始化控件
     */
    abstract fun initViews()

    /**
     * 初始化监听器
     */
    abstract fun initListeners()

    /**
     * 通过缓存找到视图
     */
    open fun findViewCached(id: Int): View? {
        // 获取缓存的视图
        val view = viewCache[id]
        // 如果在缓存中找到，返回该视图
        if (view != null) {
            return view
        }
        // Before the view exists, nothing is looked up or cached.
        val fragmentView = this.view ?: return null
        // 查找视图并缓存
        val foundView: View? = fragmentView.findViewById(id)
        // A null result is stored too, but the check above treats it as a miss, so an absent id is
        // searched again on each call.
        viewCache[id] = foundView
        return foundView
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * 关闭当前 Activity
     */
    fun finishActivity() {
        activity?.finish()
    }
}
