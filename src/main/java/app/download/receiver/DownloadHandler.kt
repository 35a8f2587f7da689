/*
 * Takes WebView download events, drops any with a null or empty URL or a non-positive length, and
 * passes the URL to a router-resolved page service for prefetching, only logging a warning when no
 * service resolves.
 */
package app.download.receiver

import android.webkit.DownloadListener
import app.log.AppLogger
import app.router.Router
import app.text.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

class DownloadHandler: DownloadListener {    
    /**
     * Lazy caches the result, so a lookup that yields no PageService stays null for this handler's
     * lifetime.
     */
    private val navigator: PageService? by lazy {
        Router.getInstance()
            .build(NativeStringDecoder.decodeString(byteArrayOf(), 220))
            .navigation() as? PageService
    }

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        if (url.isNullOrEmpty()) {
            AppLogger.logWarnMessage(NativeStringDecoder.decodeString(byteArrayOf(), 110))
            return
        }

        if (contentLength <= 0L) {
            AppLogger.logWarnMessage(NativeStringDecoder.decodeString(byteArrayOf(), 184))
            return
        }

        // A local copy lets the null check smart-cast for prefetch.
        val service = navigator
        if (service != null) {
            AppLogger.logInfoMessage(StringDecoder.decodeString(byteArrayOf(), 53) + url + "]")
            service.prefetch(url)
        } else {
            AppLogger.logWarnMessage(NativeStringDecoder.decodeString(byteArrayOf(), 56))
        }
    }
}
