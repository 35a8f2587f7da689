package app.download.receiver

import android.webkit.WebView

/**
 * Told by [BasePageClient] when a page of the web view has finished loading.
 */
interface PageListener {

    fun onPageFinished(view: WebView, url: String)
}
