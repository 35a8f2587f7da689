package app.download.receiver

import android.app.Activity
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Route service that gives [WebPageFragment] the page transformer for its default address.
 */
interface WebPageHost : IProvider {

    fun createTransformer(defaultUrl: String): PageTransformer?
}

/**
 * Page listener that is attached to the page's activity and web view before the page loads.
 */
interface PageTransformer : PageListener {

    fun attach(activity: Activity, owner: LifecycleOwner, webView: WebView)
}
