package app.web.browser2

import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * Keeps the links of a browser fragment's page in its WebView and drops the fragment's loading
 * spinner once a page has loaded.
 */
class BrowserWebViewClient(private val fragment: BaseBrowserFragment<*, *>) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false

    override fun onPageFinished(view: WebView, url: String) {
        fragment.loadingView?.let { spinner ->
            (spinner.parent as? android.view.ViewGroup)?.removeView(spinner)
            spinner.animation?.cancel()
        }
        fragment.loadingView = null
    }
}
