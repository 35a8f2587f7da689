/*
 * Runs a WebView browser screen: it configures the view's settings, attaches the clients and
 * publishes page state through LiveData for the UI to observe. The WebViewClient callbacks toggle
 * loading and loaded, copy the page title, record in-page navigations in currentUrl and log each
 * event through JsonLogger with the SessionHolder session. Navigations whose prefix does not
 * match, and every download, are handed to another app through an Intent started from the
 * application context. configureSettings and attachClients should run before loadUrl so the first
 * page already reports progress and title.
 */
package app.web.browser

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.vg.nativecodec.cUJLUO

import app.ui.common.LaunchViewModel
import app.ads.manager.AdManager
import app.target.forGroup
import app.ui.mediaviews.FirstMediaView
import app.activity.tracker.util.AppContextHolder
import app.session.SessionHolder
import app.log2.JsonLogger
import app.strings.decoder.StringDecoder
import app.strings.appender.StringAppender

class BrowserViewModel : LaunchViewModel() {
    /**
     * Stays null until the first navigation kept inside the WebView by shouldOverrideUrlLoading;
     * loadUrl does not set it.
     */
    var currentUrl: String? = null

    val title = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val progress = MutableLiveData<Int>()
    /**
     * Set to true at every page start and to false only by a main-frame error, so it reports
     * whether the latest main-frame load failed; onPageFinished leaves it alone.
     */
    val loaded = MutableLiveData<Boolean>()

    fun loadUrl(webView: WebView, url: String) {
        webView.loadUrl(url)
    }

    fun showBannerAd(activity: FragmentActivity, layout: FrameLayout) {
        val placementId = StringDecoder.decodeString(byteArrayOf(), 26)
        // The completion lambda is empty, so the outcome of the placement is never reported to the
        // caller.
        AdManager.getInstance().dispatchPlacement(placementId,
                layout.forGroup(), activity, FirstMediaView(), 360, 0) {}
    }


    fun setTextZoomLevel(webView: WebView, index: Int) {
        // Index 1 gives 120 percent and 2 gives 140; any other index, such as 0, 3 or -1, falls
        // back to 100.
        val textZoom = when (index) {
            1 -> 120
            2 -> 140
            else -> 100
        }
        webView.settings.textZoom = textZoom
    }

    fun attachClients(webView: WebView) {
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                JsonLogger.logEvent(SessionHolder.instance, StringDecoder.decodeString(byteArrayOf(), 159), cUJLUO.ooOOOoOo(byteArrayOf(), 32))
                // WebViewClient callbacks arrive on the UI thread, which is why value can be
                // assigned directly instead of through postValue.
                loading.value = false
                if (view != null) {
                    title.value = view.title
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    JsonLogger.logEvent(SessionHolder.instance, cUJLUO.ooOOOoOo(byteArrayOf(), 31), StringDecoder.decodeString(byteArrayOf(), 10))
                    loading.value = true
                    // Resetting here clears a failure left over from a previous page.
                    loaded.value = true
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // When error is null, both the code and the description render as the text null
                // through the string template.
                JsonLogger.logEvent(SessionHolder.instance, StringDecoder.decodeString(byteArrayOf(), 219), "${cUJLUO.ooOOOoOo(byteArrayOf(), 168)}${error?.errorCode.toString()} ${error?.description}")
                // A failing subresource such as an image leaves loaded true; only the main
                // document clears it.
                if (request != null && request.isForMainFrame == true) {
                    loaded.value = false
                }
            }

            // Returning true stops the WebView from loading the URL itself, so the page stays
            // where it was.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                JsonLogger.logEvent(SessionHolder.instance, StringDecoder.decodeString(byteArrayOf(), 117), StringAppender.decodeAndAppend(byteArrayOf(), 64, StringBuilder(), url))
                if (view != null && url != null) {
                    val intent: Intent
                    // Only the two recognised schemes load in the page; anything else goes to an external app
                    return if (url.startsWith(cUJLUO.ooOOOoOo(byteArrayOf(), 25)) || url.startsWith(StringDecoder.decodeString(byteArrayOf(), 222))) {
                        currentUrl = url
                        super.shouldOverrideUrlLoading(view, url)
                    }
                    else {
                        try {
                            intent = Intent(cUJLUO.ooOOOoOo(byteArrayOf(), 52), Uri.parse(url))
                            // NEW_TASK is needed because the activity is started from the
                            // application context rather than from an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            AppContextHolder.getContext().startActivity(intent)
                        }
                        catch (e: Exception) {
                            // A failure to start the activity, for example when no app can handle
                            // the URL, is only printed, and true is still returned.
                            e.printStackTrace()
                        }
                        true
                    }
                } else return super.shouldOverrideUrlLoading(view, url)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progress.value = newProgress
            }
        }
        webView.setDownloadListener(ExternalDownloadListener)
    }

    /**
     * Holds no state, so the single instance is shared by every WebView that attachClients
     * configures.
     */
    private object ExternalDownloadListener : DownloadListener {
        override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
            try {
                val intent = Intent(StringDecoder.decodeString(byteArrayOf(), 32), Uri.parse(url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addCategory(StringDecoder.decodeString(byteArrayOf(), 168))
                AppContextHolder.getContext().startActivity(intent)
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun configureSettings(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            // LOAD_DEFAULT reuses cached responses according to their HTTP cache headers.
            cacheMode = WebSettings.LOAD_DEFAULT
            allowFileAccess = true
            javaScriptCanOpenWindowsAutomatically = true
            loadsImagesAutomatically = true
            defaultTextEncodingName = cUJLUO.ooOOOoOo(byteArrayOf(), 29)
            domStorageEnabled = true
            webView.settings.blockNetworkImage = false
            // Compatibility mode lets an HTTPS page load some HTTP content, such as images, while
            // blocking other kinds.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

    companion object {
        /**
         * JvmField exposes TAG to Java callers as a static field without a getter.
         */
        @JvmField
        val TAG = cUJLUO.ooOOOoOo(byteArrayOf(), 241)
    }
}
