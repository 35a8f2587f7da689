/*
 * Glide model loader that turns an AppTarget into an app icon Drawable. buildLoadData picks one of
 * three fetchers from the model's fields, and each fetcher asks the PackageManager for the icon
 * synchronously inside loadData. Every path in a fetcher reports one result to the callback,
 * either data or a failure, and then returns. The factory only hands its stored context to new
 * loaders and keeps no other state.
 */
package app.icon.loader

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import app.text.append.core.StringAppender
import app.text.decode.core.StringDecoder
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.vg.nativecodec.NativeStringDecoder

class AppIconLoader(context: Context) : ModelLoader<AppTarget, Drawable> {
    /**
     * The application context is kept instead of the caller's context, so a loader cached by Glide
     * does not hold an Activity alive.
     */
    private val appContext: Context = context.applicationContext

    override fun buildLoadData(model: AppTarget, width: Int, height: Int, options: Options): ModelLoader.LoadData<Drawable>? {
        // Order matters: a ready appInfo wins even when source is also set, and a non-empty source
        // wins over the tag. The package-name lookup is the fallback.
        val fetcher = when {
            model.appInfo != null -> AppIconFetcher.ApplicationInfoFetcher(appContext, model)
            model.source.isNotEmpty() -> AppIconFetcher.ArchiveFetcher(appContext, model)
            else -> AppIconFetcher.PackageNameFetcher(appContext, model)
        }
        // ObjectKey relies on AppTarget's equals and hashCode, so equal targets share one cached
        // icon even when they would pick different fetchers.
        return ModelLoader.LoadData(ObjectKey(model), fetcher)
    }

    /**
     * Accepts every AppTarget; the choice of how to load happens in buildLoadData.
     */
    override fun handles(model: AppTarget): Boolean = true

    class AppIconLoaderFactory(private val appContext: Context) : ModelLoaderFactory<AppTarget, Drawable> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<AppTarget, Drawable> =
            AppIconLoader(appContext)

        override fun teardown() {
            // No-op
        }
    }

    /**
     * Sealed base whose default loadData treats tag as an installed package name; the archive and
     * appInfo subclasses override it.
     */
    sealed class AppIconFetcher(
        val context: Context,
        val model: AppTarget
    ) : DataFetcher<Drawable> {

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Drawable>) {
            // A null or empty tag fails right away with NotFoundException, without calling the
            // package manager.
            if (model.tag.isNullOrEmpty()) {
                callback.onLoadFailed(Resources.NotFoundException(NativeStringDecoder.decode(byteArrayOf(), 220)))
                return
            }

            val packageManager = context.packageManager
            val applicationInfo = try {
                // Flags are 0. A package that is not installed throws, and the exception is passed
                // to Glide unchanged.
                packageManager.getApplicationInfo(model.tag, 0)
            } catch (e: Exception) {
                callback.onLoadFailed(e)
                return
            }

            val icon = try {
                packageManager.getApplicationIcon(applicationInfo)
            } catch (e: Exception) {
                callback.onLoadFailed(e)
                return
            }
            callback.onDataReady(icon)
        }

        /**
         * Nothing is held open and the work finishes inside loadData, so cleanup and cancel have
         * nothing to release or stop.
         */
        override fun cleanup() {}
        override fun cancel() {}
        override fun getDataClass(): Class<Drawable> = Drawable::class.java
        override fun getDataSource(): DataSource = DataSource.LOCAL

        /**
         * Uses the inherited tag-based loadData unchanged.
         */
        class PackageNameFetcher(context: Context, model: AppTarget) :
            AppIconFetcher(context, model)

        class ApplicationInfoFetcher(context: Context, model: AppTarget) :
            AppIconFetcher(context, model) {
            override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Drawable>) {
                val packageManager = context.packageManager
                val icon = try {
                    // If appInfo is null here, icon becomes null and the failure branch below
                    // runs.
                    model.appInfo?.let { packageManager.getApplicationIcon(it) }
                } catch (e: Exception) {
                    callback.onLoadFailed(e)
                    return
                }
                if (icon != null) {
                    callback.onDataReady(icon)
                } else {
                    callback.onLoadFailed(RuntimeException(StringDecoder.decode(byteArrayOf(), 220)))
                }
            }
        }

        class ArchiveFetcher(context: Context, model: AppTarget) :
            AppIconFetcher(context, model) {
            override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Drawable>) {
                val source = model.source
                val packageManager = context.packageManager
                val info = try {
                    // getPackageArchiveInfo returns null for a file it cannot parse, and the safe
                    // call turns that into a null info.
                    packageManager.getPackageArchiveInfo(source, 0)?.applicationInfo
                } catch (e: Exception) {
                    callback.onLoadFailed(e)
                    return
                }
                if (info == null) {
                    callback.onLoadFailed(
                        RuntimeException(StringAppender.appendDecoded(byteArrayOf(), 225, StringBuilder(), source))
                    )
                    return
                }
                // Point the info at the archive file so its resources (and icon) can be read.
                info.sourceDir = source
                info.publicSourceDir = source
                val icon = try {
                    packageManager.getApplicationIcon(info)
                } catch (e: Exception) {
                    callback.onLoadFailed(e)
                    return
                }
                callback.onDataReady(icon)
            }
        }
    }
}
