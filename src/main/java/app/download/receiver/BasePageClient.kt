/*
 * A WebViewClient base that keeps one error flag per navigation. Each URL-override callback clears
 * the flag, and a main-frame load error sets it. onPageFinished then hands the flag to the
 * onPageLoaded hook before notifying the optional listener. Subclasses override onPageLoaded to
 * react, and the flag only means something when read in that order, because the next navigation
 * resets it.
 */
package app.download.receiver

import android.annotation.TargetApi
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Abstract WebViewClient that tracks error state and provides common page lifecycle
 * callbacks with a [PageListener] hook.
 */
abstract class BasePageClient(var listener: PageListener?) : WebViewClient() {

    /**
     * Either onReceivedError overload sets this and each shouldOverrideUrlLoading call clears it,
     * so it reflects errors since the last navigation decision.
     */
    private var hasError = false

    fun setErrorState(state: Boolean) {
        hasError = state
    }

    fun hasError(): Boolean {
        return hasError
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (view == null) return
        if (url == null) return
        // The subclass hook runs first with the error flag, and the listener is told only after
        // that, with no error information.
        onPageLoaded(view, url, hasError())
        val listener = this.listener
        if (listener != null) {
            listener.onPageFinished(view, url)
        }
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String,
        failingUrl: String,
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        setErrorState(true)
    }

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        setErrorState(false)
        if (view == null) return true
        if (url == null) return true
        return super.shouldOverrideUrlLoading(view, url)
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError,
    ) {
        // Subresource failures such as images are ignored, so only main-frame errors mark the page
        // as failed.
        if (request.isForMainFrame) {
            super.onReceivedError(
                view,
                error.errorCode,
                error.description.toString(),
                request.url.toString(),
            )
            setErrorState(true)
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        setErrorState(false)
        return super.shouldOverrideUrlLoading(view, request)
    }

    /**
     * Called after a page has finished loading; does nothing by default.
     */
    open fun onPageLoaded(view: WebView?, url: String?, hasError: Boolean) {
    }
}
