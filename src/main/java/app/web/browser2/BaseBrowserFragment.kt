/*
 * Sets up an X5 browser view once a subclass's view exists. The X5 environment is started once per
 * process. The WebView from getWebView then gets a client pair that holds this fragment, plus a
 * fixed set of settings. Layout, binding and view model come from the base class.
 */
package app.web.browser2

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import app.ui.base.BaseBindingFragment
import app.viewmodel3.BaseViewModel
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebView

abstract class BaseBrowserFragment<Binding: ViewDataBinding, VM: BaseViewModel>(contentLayoutId: Int) : BaseBindingFragment<Binding, VM>(contentLayoutId) {

    var loadingView: ImageView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化 X5
        val context = requireContext()
        // The atomic flag turns from true to false for exactly one caller, so only the first
        // fragment in the process starts X5 initialization, even when two views are created at
        // once.
        if (X5InitState.needInit.compareAndSet(true, false)) {
            QbSdk.initX5Environment(context, EmptyPreInitCallback())
        }

        // 设置 WebViewClient 和 WebChromeClient
        getWebView()?.apply {
            webViewClient = BrowserWebViewClient(this@BaseBrowserFragment)  // 传递 Fragment
            webChromeClient = ProgressChromeClient(this@BaseBrowserFragment)  // 传递 Fragment

            // 配置 WebView 设置
            settings.apply {
                javaScriptEnabled = true
                setSupportZoom(false)
                setDisplayZoomControls(true)
                setBuiltInZoomControls(false)
                cacheMode = WebSettings.LOAD_DEFAULT
                domStorageEnabled = true
                setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
            }
        }
    }

    abstract fun getWebView(): WebView?

}
