package app.ui.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicReference
import app.core2.Logger2
import app.viewmodel3.BaseViewModel
import app.callback2.CallbackListener

/**
 * DataBinding + ViewModel 的 Fragment 基类
 *
 * @param VB 由 DataBindingUtil.inflate 实例化的绑定类型
 * @param VM BaseViewModel 子类
 * @param layoutResId 必须是生成绑定类的布局资源。
 */
abstract class BaseBindingFragment<VB : ViewDataBinding, VM : BaseViewModel>(
    private val layoutResId: Int
) : Fragment() {
    /** DataBinding 实例 */
    lateinit var binding: VB

    /** 生命周期回调监听器的持有者；默认持有 null */
    var listenerRef : AtomicReference<Any> = AtomicReference()

    private val viewModelLazy: Lazy<VM> = lazy { createViewModel() }

    /** 首次可见回调标志 */
    private var firstResumeDone = false

    /** Activity 结束回调标志 */
    private var finishHandled    = false

    // —— 生命周期实现 —— //

    /**
     * 阶段：附加 Context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // 🔹 状态栏颜色自动适配（若返回 null 忽略）
        applyStatusBarAppearance(context)
    }

    /**
     * 阶段：创建视图；负责设定 binding
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, layoutResId, container, /* attachToRoot = */ false)
        binding.lifecycleOwner = this

        return binding.root
    }

    /**
     * 阶段：视图已创建后初始化；顺序固定：initViews → setupObservers → onViewReady
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // ❶ 初始化 UI 组件
        initViews()

        // ❷ 注册 VM 状态订阅
        setupObservers()

        // ❸ 收尾动作
        onViewReady()
    }

    /**
     * 阶段：每次可见；首次执行 onFirstResume()，随后通知监听器
     */
    override fun onResume() {
        super.onResume()

        if (!firstResumeDone) {
            onFirstResume()
            firstResumeDone = true
        }

        (listenerRef.get() as? CallbackListener)
            ?.onSuccess(this@BaseBindingFragment)
    }

    /**
     * 阶段：页面被遮挡
     */
    override fun onPause() {
        super.onPause()

        (listenerRef.get() as? CallbackListener)
            ?.onFailure(this@BaseBindingFragment)

        try {
            if (requireActivity().isFinishing)
                onActivityFinishing()
        } catch (e: Exception) {
            Logger2.logDebug("$e")
        }
    }

    // —— 抽象 / 覆写扩展点 —— //

    abstract fun createViewModel(): VM

    /** 初始化 UI 组件。对应 ❶ */
    abstract fun initViews()

    /** (可选) 注册 ViewModel 状态监听。对应 ❷ */
    open fun setupObservers() {}

    /** (可选) 收尾工作。对应 ❸ */
    open fun onViewReady() {}

    /** (可选) 状态栏前景/背景最终效果；null = 不处理 */
    open fun getStatusBarLight() : Boolean? {
        return null
    }

    /** (可选) 首次可见回调 */
    open fun onFirstResume() {}

    /** (可选) 对应 Activity 结束回调 */
    open fun onFinish() {}

    // —— 内部实现 —— //

    /** 统一的 ViewModel 访问器 */
    val viewModel: VM get() = viewModelLazy.value

    /** 状态栏外观适配：抽取公共逻辑 */
    private fun applyStatusBarAppearance(context: Context) {
        getStatusBarLight()?.let { light ->
            (context as? Activity)?.let { activity ->
                val window: Window = activity.window
                WindowInsetsControllerCompat(
                    window,
                    window.decorView
                ).apply {
                    // 状态栏与导航栏使用同一外观
                    isAppearanceLightStatusBars     = light
                    isAppearanceLightNavigationBars = light
                }
            }
        }
    }

    /** Activity 结束时只回调一次 onFinish() */
    private fun onActivityFinishing() {
        if (!finishHandled) {
            finishHandled = true
            onFinish()
        }
    }
}
