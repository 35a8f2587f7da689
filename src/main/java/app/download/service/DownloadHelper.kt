package app.download.service

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import app.cache.store.CacheStore
import app.deeplink.FileOpener
import app.di.provider.AppResources
import app.download.receiver.PageService
import app.log.AppLogger
import app.strings.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DownloadHelper {

    private val context: Context
        get() = AppResources.getApplication()

    private val downloadManager: DownloadManager
        get() = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    val repository: AppLogger.TaggedLogger
        get() = AppLogger.getTaggedLogger(StringDecoder.decode(byteArrayOf(), 40))

    /**
     * Retrieves the status Single of a specific file.
     *
     * @param download_id download id to get status.
     */
    private fun toStatusSingle(download_id: String): SingleSource<PageService.PageResult> {
        val id = download_id.toLongOrNull() ?: 0L
        val result = Single.fromCallable { lookupStatus(id) }
        return result
    }

    /**
     * Queries the status of the download with the given id.
     *
     * @param id The unique identifier used for tracking the download.
     */
    private fun lookupStatus(id: Long): PageService.PageResult {
        val result = queryStatus(id)
        return result
    }

    /**
     * Constructs the internal tracking key for a given URL.
     *
     * @param url The source resource URL.
     */
    private fun buildFileName(url: String): String {
        val result = CacheStore.buildKey(StringDecoder.decode(byteArrayOf(), 189), CacheStore.hexDigest(url))
        return result
    }

    /**
     * Handles the download of a file with caching mechanism.
     *
     * @param url The URL from which the file should be downloaded.
     */
    fun startDownload(url: String) {
        val key = buildFileName(url)
        CacheStore.instance.getRxView()
            .getStringRx(key)
            .subscribeBy(onSuccess = { cached_id ->
                if (cached_id.isEmpty()) {
                    val file_name = fileNameFromUrl(url)
                    val download_file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    if (!download_file.exists()) {
                        download_file.mkdirs()
                    }
                    val uri = Uri.parse(url)
                    val request = DownloadManager.Request(uri)
                        .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                        .setTitle(StringDecoder.decode(byteArrayOf(), 1) + key + "]")
                        .setDescription(StringDecoder.decode(byteArrayOf(), 125))
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, file_name)
                    val download_id = downloadManager.enqueue(request)
                    CacheStore.instance.putString(key, download_id.toString())
                    repository.info(
                        NativeStringDecoder.decode(byteArrayOf(), 217) + key +
                            NativeStringDecoder.decode(byteArrayOf(), 65) + url +
                            StringDecoder.decode(byteArrayOf(), 159) + download_id
                    )
                    GlobalScope.launch(Dispatchers.Main) {
                        Toast.makeText(
                            context,
                            NativeStringDecoder.decode(byteArrayOf(), 27),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    val long_id = cached_id.toLongOrNull() ?: 0L
                    if (long_id > 0) {
                        val result = queryStatus(long_id)
                        repository.debug(
                            NativeStringDecoder.decode(byteArrayOf(), 57) + result +
                                NativeStringDecoder.decode(byteArrayOf(), 91) + key +
                                NativeStringDecoder.decode(byteArrayOf(), 150) + url +
                                StringDecoder.decode(byteArrayOf(), 149) + cached_id
                        )
                        openCompletedDownload(long_id, result)
                    } else {
                        repository.verbose(
                            StringDecoder.decode(byteArrayOf(), 10) + key +
                                StringDecoder.decode(byteArrayOf(), 114) + url +
                                NativeStringDecoder.decode(byteArrayOf(), 51) + cached_id
                        )
                    }
                }
            })
    }

    /**
     * Opens a completed download.
     *
     * @param id The unique identifier of the download.
     * @param status The status object containing details of the download result.
     */
    fun openCompletedDownload(id: Long, status: PageService.PageResult) {
        if (status.statusCode == DownloadManager.STATUS_SUCCESSFUL) {
            FileOpener.FACTORY.create().openFile(context, status.messageText)
        }
    }

    /**
     * File Name From URL: This function extracts and returns the file name from a given URL.
     *
     * @param yourUrl which input is a string that represents a URL.
     *
     * @return the part after the last '/' and before the first '?'
     */
    fun fileNameFromUrl(yourUrl: String): String {
        if (yourUrl.isEmpty()) return ""
        var breakPos = -1
        var searchPos = -1
        for (i in yourUrl.indices) {
            val c = yourUrl[i]
            if (c == '/') {
                searchPos = i
            } else if (c == '?') {
                breakPos = i
                break
            }
        }
        return if (breakPos != -1) {
            yourUrl.substring(searchPos + 1, breakPos)
        } else {
            yourUrl.substring(searchPos + 1)
        }
    }

    /**
     * Queries the status of a download.
     *
     * @param id The unique identifier of the download.
     * @return An PageResult object containing the download status and status message.
     */
    fun queryStatus(id: Long): PageService.PageResult {
        val cursor = downloadManager.query(DownloadManager.Query().setFilterById(id))

        cursor.use {
            if (!cursor.moveToFirst()) {
                return PageService.PageResult(0, "")
            }
            var pos: Int
            pos = cursor.getColumnIndex(NativeStringDecoder.decode(byteArrayOf(), 10))
            val status = if (pos != -1) cursor.getInt(pos) else 0
            pos = cursor.getColumnIndex(StringDecoder.decode(byteArrayOf(), 116))
            val message = if (pos != -1) cursor.getString(pos) ?: "" else ""
            return PageService.PageResult(status, message)
        }
    }

    /**
     * Returns a Single that emits the current status of the download
     * recorded for the given URL.
     *
     * @param url The URL to get status.
     *
     * @return A Single emitting the PageResult with the download status.
     */
    fun observeStatus(url: String): Single<PageService.PageResult> {
        val result = buildFileName(url)
        return CacheStore.instance.getRxView()
            .getStringRx(result)
            .flatMap { key -> toStatusSingle(key) }
    }

    @JvmField
    val LOG_TAG: String = NativeStringDecoder.decode(byteArrayOf(), 219)

    @JvmField
    val PREFIX: String = StringDecoder.decode(byteArrayOf(), 139)
}
