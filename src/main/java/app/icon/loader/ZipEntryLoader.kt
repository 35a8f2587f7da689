/*
 * Streams one named entry out of a zip archive on disk as an InputStream for Glide to decode.
 * buildLoadData keys each load by the model and hands it to a new ZipEntryFetcher. The fetcher
 * opens the archive, looks up the entry and opens its stream, stopping at the first failure. The
 * open archive and stream stay in the fetcher's fields until Glide calls cleanup, which closes
 * them. The factory ignores its multi-factory and builds a new loader on each call.
 */
package app.icon.loader

import android.content.res.Resources
import android.util.Log
import app.log.AppLogger
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.vg.nativecodec.NativeStringDecoder
import util.strings.build.StringAppender
import util.strings.decode.StringDecoder
import java.io.File
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

class ZipEntryLoader : ModelLoader<ZipEntryModel, InputStream> {
    override fun buildLoadData(
        model: ZipEntryModel,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> {
        // The cache key is the model itself, so two models with equal zipPath and entryName share
        // cached results; that depends on ZipEntryModel's equals and hashCode.
        return ModelLoader.LoadData(ObjectKey(model), ZipEntryFetcher(model))
    }

    /**
     * Every model is accepted here, so a bad path or entry only shows up later as a load failure.
     */
    override fun handles(model: ZipEntryModel): Boolean = true

    class ZipEntryFetcher(
        private val model: ZipEntryModel
    ) : DataFetcher<InputStream> {
        /**
         * Kept as fields so cleanup can close them; the entry stream reads through this archive,
         * so the archive must stay open until cleanup.
         */
        private var zipFile: ZipFile? = null
        private var inputStream: InputStream? = null

        override fun loadData(
            priority: Priority,
            callback: DataFetcher.DataCallback<in InputStream>
        ) {
            // Each failing step reports onLoadFailed and returns, so the callback gets exactly one
            // result per load.
            try {
                zipFile = ZipFile(File(model.zipPath))
            } catch (e: Exception) {
                if (AppLogger.isLoggable(NativeStringDecoder.decodeString(byteArrayOf(), 225), Log.DEBUG)) {
                    AppLogger.logInfo(StringDecoder.decodeString(byteArrayOf(), 32), NativeStringDecoder.decodeString(byteArrayOf(), 129), e)
                }
                callback.onLoadFailed(e)
                return
            }

            val entry: ZipEntry? = try {
                zipFile!!.getEntry(model.entryName)
            } catch (e: Exception) {
                if (AppLogger.isLoggable(NativeStringDecoder.decodeString(byteArrayOf(), 201), Log.DEBUG)) {
                    AppLogger.logInfo(StringDecoder.decodeString(byteArrayOf(), 234), NativeStringDecoder.decodeString(byteArrayOf(), 170) + model.entryName + NativeStringDecoder.decodeString(byteArrayOf(), 242), e)
                }
                callback.onLoadFailed(e)
                return
            }

            // getEntry returns null for an unknown name rather than throwing; that case becomes a
            // Resources.NotFoundException whose message includes the entry name.
            if (entry == null) {
                val msg = StringAppender.appendDecoded(
                    byteArrayOf(),
                    57,
                    StringBuilder().append(StringDecoder.decodeString(byteArrayOf(), 67)).append(model.entryName)
                )
                if (AppLogger.isLoggable(NativeStringDecoder.decodeString(byteArrayOf(), 48), Log.DEBUG)) {
                    AppLogger.infoLegacy(NativeStringDecoder.decodeString(byteArrayOf(), 241), msg)
                }
                callback.onLoadFailed(Resources.NotFoundException(msg))
                return
            }

            val stream = try {
                zipFile!!.getInputStream(entry)
            } catch (e: Exception) {
                if (AppLogger.isLoggable(StringDecoder.decodeString(byteArrayOf(), 128), Log.DEBUG)) {
                    AppLogger.logInfo(NativeStringDecoder.decodeString(byteArrayOf(), 18), StringDecoder.decodeString(byteArrayOf(), 224) + model.entryName + StringDecoder.decodeString(byteArrayOf(), 209), e)
                }
                callback.onLoadFailed(e)
                return
            }
            // Saved before onDataReady so cleanup can close the stream once Glide has consumed it.
            inputStream = stream
            callback.onDataReady(stream)
        }

        /**
         * The stream is closed before its archive, and each close has its own try so a failure in
         * the first still lets the second run. Either field may be null when a load failed early.
         */
        override fun cleanup() {
            try {
                inputStream?.close()
            } catch (e: Exception) {
            }
            try {
                zipFile?.close()
            } catch (e: Exception) {
            }
        }

        /**
         * Nothing to interrupt: loadData does all its work synchronously before returning.
         */
        override fun cancel() {}
        override fun getDataClass(): Class<InputStream> = InputStream::class.java
        override fun getDataSource(): DataSource = DataSource.LOCAL
    }

    companion object {
        @JvmField
        val logTag = StringDecoder.decodeString(byteArrayOf(), 149)
    }

    class ZipEntryLoaderFactory : ModelLoaderFactory<ZipEntryModel, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ZipEntryModel, InputStream> {
            return ZipEntryLoader()
        }
        override fun teardown() {}
    }
}
