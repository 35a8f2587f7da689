package app.download.service

import android.content.Context
import app.download.receiver.PageService
import io.reactivex.rxjava3.core.Single

class DownloadServiceImpl : PageService {

    override fun init(context: Context?) {
        if (context == null) return
        if (initializer == null) {
            initializer = NetworkChangeReceiver(context)
            initializer?.register()
        }
    }

    /**
     * Gets the status of the download recorded for the URL.
     *
     * @param url The URL whose download status is requested.
     */
    override fun requestPage(url: String): Single<PageService.PageResult> {
        val result = DownloadHelper.observeStatus(url)
        return result
    }

    /**
     * Handles the download of a file with caching mechanism.
     *
     * @param url The URL from which the file should be downloaded.
     */
    override fun prefetch(url: String) {
        DownloadHelper.startDownload(url)
    }

    private var initializer: NetworkChangeReceiver? = null
}
