/*
 * Sets up an edge-to-edge window, inflates the layout through DataBinding and then hands off to
 * the subclass through onContentReady. Depending on a stored config flag, it can also pin the font
 * scale to 1. It reports resume and pause to an optional CallbackListener held in listenerRef.
 */
package app.ui.base

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import java.util.concurrent.atomic.AtomicReference
import app.config4.ConfigStore
import app.config4.PrivacyStrings
import app.viewmodel3.BaseViewModel
import app.callback2.CallbackListener

/**
 * DataBinding + ViewModel 的 Activity 基类
 * @param VB 由 DataBindingUtil.setContentView 生成的绑定类型
 * @param VM BaseViewModel 子类
 * @param layoutId 生成绑定类的布局资源
 */
abstract class BaseBindingActivity<VB : ViewDataBinding, VM : BaseViewModel>(
    val layoutId: Int
) : AppCompatActivity() {
    /** 延迟创建的 ViewModel */
    val viewModelLazy: Lazy<VM> = lazy { createViewModel() }

    /**
     * Becomes true the first time onPause runs while the activity is finishing.
     */
    var finishNotified = false

    /** 生命周期回调监听器的持有者；默认持有 null */
    var listenerRef : AtomicReference<Any> = AtomicReference()

    // —— 抽象 / 覆写扩展点 —— //
    abstract fun createViewModel(): VM
    abstract fun onContentReady(savedInstanceState: Bundle?)

    override fun getResources(): Resources {
        // A missing or null value counts as true, which keeps the system resources and font scale.
        val setting = ConfigStore.get(PrivacyStrings.keyTwo) as Boolean? ?: true
        if (setting) {
            return super.getResources()
        }

        // 固定字体缩放为 1f，不跟随系统字体缩放
        val newConfig = super.getResources().configuration
        val newContext = createConfigurationContext(newConfig)

        val ret = newContext.resources
        ret.configuration.fontScale = 1f
        // With fontScale 1, scaledDensity equals density, e.g. 2.75 stays 2.75, so sp sizes render
        // the same as dp.
        ret.displayMetrics.scaledDensity = ret.displayMetrics.density * ret.configuration.fontScale
        return ret
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        lifecycle

        window.apply {
            // 透明状态栏，内容延伸到系统栏下方
            statusBarColor = android.graphics.Color.TRANSPARENT

            decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES

                // Writing the params back is what makes the window apply the cutout mode change.
                attributes = attributes
            }
        }

        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            layoutId
        )

        // Called after setContentView so the subclass sees the inflated layout.
        onContentReady(savedInstanceState);
    }

    override fun onResume() {
        super.onResume()

        (listenerRef.get() as? CallbackListener)
            ?.onSuccess(this@BaseBindingActivity)
    }

    /**
     * The listener gets onFailure on every pause and onSuccess in onResume on every resume; a null
     * or non-CallbackListener value is skipped.
     */
    override fun onPause() {
        super.onPause()

        (listenerRef.get() as? CallbackListener)
            ?.onFailure(this@BaseBindingActivity)

        if (isFinishing && !finishNotified) {
            finishNotified = true
        }
    }
}
