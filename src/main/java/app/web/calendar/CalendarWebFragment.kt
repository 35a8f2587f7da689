/*
 * Shows a calendar web page in the binding's X5 WebView, with an activity-scoped view model.
 * initViews sets a client that leaves every URL to the WebView. It then rewrites the page URL's
 * host from the server config and loads the result.
 */
package app.web.calendar

import androidx.lifecycle.ViewModelProvider
import app.log.AppLogger
import app.net.config.ServerConfig
import app.viewmodel3.BaseViewModel
import app.web.browser2.BaseBrowserFragment
import app.web.calendar.databinding.CalendarWebBinding
import health.route.card.HealthHomeCard
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.yzs.dorsalin.R

class CalendarWebFragment :
    BaseBrowserFragment<CalendarWebBinding, BaseViewModel>(R.layout.ls4) {

    override fun createViewModel(): BaseViewModel {
         // Scoped to the activity, so fragments of that activity share one instance.
         val vmStoreOwner = requireActivity()
        return ViewModelProvider(vmStoreOwner).get(HealthHomeCard::class.java)
    }

    override fun initViews() {
        binding.webView?.webViewClient = DefaultWebViewClient()
        val healthWeb = "https://web.example/web/index.html#/calendar"
        AppLogger.debugLegacy("BaseWebViewFragment", "healthWeb:$healthWeb")
        val project = ServerConfig.host
        AppLogger.debugLegacy("BaseWebViewFragment", "project host:$project")
        // 将 "h." 开头的主机替换为项目主机
        val replaceWeb = Regex("^(https?://)(h\\.)([^/]+)(.*)$").replace(healthWeb) {
             matchResult ->
            val protocol = matchResult.groups[1]?.value
            val prefix = matchResult.groups[2]?.value
            val path = matchResult.groups[4]?.value
            "$protocol$prefix$project$path"
        }
        AppLogger.debugLegacy("BaseWebViewFragment", "replaceWeb:$replaceWeb")
        binding.webView?.loadUrl(replaceWeb)
    }

    override fun getWebView(): WebView? {
       return  binding.webView
    }

    class DefaultWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // 允许 WebView 自行加载 URL
            return false
        }
    }


}
