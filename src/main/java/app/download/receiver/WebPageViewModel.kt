/*
 * Configures a WebView and keeps its page state as LiveData: loading, progress and the URL to
 * load. setupWebView picks one of two WebViewClients to filter navigation, attaches a download
 * listener, and adds a chrome client that reports progress, runs a script when progress reaches
 * 100 and opens a file chooser. The chooser's ValueCallback waits in fileCallback until
 * onActivityResult passes back the picked Uri or null, so the host activity must forward its
 * results here. loadPageUrl loads whatever setUrl last posted.
 */
package app.download.receiver

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.log.AppLogger
import app.di.provider.AppResources
import app.nav.fragment.findActivity
import app.lifecycle.bind.NamedValue
import app.lifecycle.bind.NamedValue.DefaultValue
import app.lifecycle.bind.NamedValue.LabeledValue
import app.lifecycle.bind.NamedValue.UnnamedValue
import app.deeplink.Logger4
import app.text.builder.append.StringAppender
import app.text.codec.string.decode.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import io.reactivex.rxjava3.functions.Consumer

class WebPageViewModel : ViewModel() {
    val loadingState: MutableLiveData<NamedValue<Boolean>> = MutableLiveData(UnnamedValue(true))
    val progressState: MutableLiveData<NamedValue<Int>> = MutableLiveData(LabeledValue(NativeStringDecoder.decode(byteArrayOf(), 92)))
    /**
     * loadPageUrl reads value?.value from here, so only a state that carries a value starts a
     * load.
     */
    val urlState: MutableLiveData<NamedValue<String>> = MutableLiveData(LabeledValue(StringDecoder.decode(byteArrayOf(), 79)))

    /**
     * Set in onShowFileChooser and cleared in onActivityResult once a matching result or a cancel
     * arrives.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Ties the result in onActivityResult to the chooser started by launchFileChooser.
     */
    private val requestCode = 0x9001
    /**
     * When SchemeFilterClient is in use, only these schemes load inside the WebView.
     */
    val allowedSchemes: List<String> = mutableListOf("http", "https")

    fun setupWebView(webView: WebView, url: String?, listener: PageListener?, useResourceFilter: Boolean) {
        val settings = webView.settings
        webView.settings.blockNetworkImage = false
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // The WebView skips its cache, so every load goes to the network, and in compatibility
        // mode some http subresources may load on https pages.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // ResourceFilterClient checks each navigation through Logger4, while SchemeFilterClient
        // checks only the scheme and also posts the loading state.
        webView.webViewClient = if (useResourceFilter) {
            ResourceFilterClient(listener)
        } else {
            SchemeFilterClient(listener)
        }

        webView.setDownloadListener(DownloadHandler())

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // When progress is 100, the url given to setupWebView is run as a script, and this
                // happens every time 100 is reported. Lower values are posted as DefaultValue.
                if (newProgress == 100) {
                    progressState.postValue(UnnamedValue(100))
                    evaluateScript(url, webView)
                } else {
                    progressState.postValue(DefaultValue(newProgress))
                }
                super.onProgressChanged(view, newProgress)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                // Stored so that onActivityResult can answer the page. Returning true tells
                // WebView that this callback will be invoked.
                fileCallback = filePathCallback
                // Throws if the view, its context or the activity found for it is null.
                launchFileChooser(findActivity(webView!!.context!!)!!)
                return true
            }
        }
    }

    /**
     * Wraps an intent built from decoded action, category and type in a chooser and starts it for
     * requestCode. If that throws, it shows a toast and returns false, and fileCallback stays set.
     */
    fun launchFileChooser(activity: Activity): Boolean {
        val intent = Intent(StringDecoder.decode(byteArrayOf(), 81)).apply {
            addCategory(NativeStringDecoder.decode(byteArrayOf(), 83))
            type = StringDecoder.decode(byteArrayOf(), 92)
        }

        try {
            val title = StringDecoder.decode(byteArrayOf(), 14)
            val chooserIntent = Intent.createChooser(intent, title)
            activity.startActivityForResult(chooserIntent, requestCode)
            return true
        } catch (e: Exception) {
            Toast.makeText(
                AppResources.getApplication(),
                NativeStringDecoder.decode(byteArrayOf(), 73),
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
    }

    /**
     * Logger4 gets uriFilter as its Consumer, and the UriConsumer flag records whether the Uri it
     * was handed passes isWebUri.
     */
    inner class ResourceFilterClient(listener: PageListener?) : BasePageClient(listener) {
        private val uriFilter = UriConsumer()
        private val requestFilter = Logger4(uriFilter)

        override fun shouldOverrideUrlLoading(view: WebView?, urlstr: String?): Boolean {
            // A null view or URL counts as handled, so nothing loads.
            if (view == null) return true
            if (urlstr == null) return true
            // Cleared first so that a verdict on an earlier URL cannot allow this one.
            uriFilter.reset()
            // BasePageClient handles the URL only when handleUrl returns non-zero and the consumer
            // marked it allowed. Otherwise, returning true keeps WebView from loading it.
            if (requestFilter.handleUrl(urlstr) != 0 && uriFilter.allowed) {
                return super.shouldOverrideUrlLoading(view, urlstr)
            }
            return true
        }

        inner class UriConsumer : Consumer<Uri> {
            var allowed = false

            fun reset() { allowed = false }

            override fun accept(uri: Uri) {
                allowed = requestFilter.isWebUri(uri)
            }
        }
    }

    inner class SchemeFilterClient(listener: PageListener?) : BasePageClient(listener) {
        /**
         * A clean load posts UnnamedValue(true). After an error it posts a LabeledValue with a
         * decoded message, and that also carries true.
         */
        override fun onPageLoaded(view: WebView?, url: String?, hasError: Boolean) {
            super.onPageLoaded(view, url, hasError)
            if (!hasError) {
                loadingState.postValue(UnnamedValue(true))
            } else {
                loadingState.postValue(LabeledValue(StringDecoder.decode(byteArrayOf(), 205), true))
            }
        }

        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
            if (webView == null) return true
            if (url == null) return true
            val scheme = Uri.parse(url).scheme?.lowercase() ?: return false
            return scheme !in allowedSchemes
        }
    }

    fun loadPageUrl(webView: WebView) {
        // setErrorState(false) runs only on Android O and later, and only if the client is a
        // BasePageClient.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (webView.webViewClient as? BasePageClient)?.setErrorState(false)
        }
        urlState.value?.value?.let { webView.loadUrl(it) }
    }

    fun goBackIfPossible(webView: WebView?): Boolean {
        // Returns true only when WebView history took the back step. A null view gives false.
        return if (webView?.canGoBack() == true) {
            webView.goBack()
            true
        } else {
            false
        }
    }

    /**
     * On RESULT_OK for requestCode, the chosen Uri is passed back, and uri!! throws if the intent
     * has none. On cancel, the callback gets null for any request code. Other result codes leave
     * fileCallback unchanged.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                this.requestCode -> {
                    fileCallback.let {
                        it?.onReceiveValue(arrayOf(uri!!))
                    }
                    fileCallback = null
                }
            }
            Activity.RESULT_CANCELED -> fileCallback.let {
                it?.onReceiveValue(null)
                fileCallback = null
            }
        }
    }

    private fun onScriptResult(webPageViewModel: WebPageViewModel, result: String?) {
        // Logs the urlState LiveData object after a decoded prefix.
        AppLogger.logDebug(StringDecoder.decode(byteArrayOf(), 63) + webPageViewModel.urlState)
    }

    private fun evaluateScript(script: String?, webView: WebView) {
        if (script.isNullOrEmpty()) return // No action for null or empty script
        // A script that already starts with the decoded prefix is run as is. Otherwise
        // StringAppender combines decoded text with it.
        val jsScript =
            if (script.startsWith(NativeStringDecoder.decode(byteArrayOf(), 90))) script
            else StringAppender.appendDecoded(byteArrayOf(), 176, StringBuilder(), script)
        // The JavaScript result goes to onScriptResult.
        webView.evaluateJavascript(jsScript) { it -> onScriptResult(this, it) }
    }

    fun setUrl(url: String) {
        // postValue delivers later on the main thread, so a loadPageUrl call right after this may
        // still read the old URL.
        urlState.postValue(UnnamedValue(url))
    }
}
