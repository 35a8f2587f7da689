/*
 * Turns a content-feed ad load into a section of FeedItem objects, keyed by the placement id.
 * CpuAdListener receives the ad SDK's load result and passes the raw IBasicCPUData list through
 * buildItems. It stores the converted items on the outer object and reports either success or an
 * error, once, to a Callback2 of Resource. Each item whose type is not 5 carries a viewBundle
 * callback that registers its views with a NativeStatusCallback. That callback, like the
 * landing-page events, forwards some notices to LifecycleDispatcher under the same key; the
 * remaining events are only logged through SessionHolder.
 */
package app.activity.ads.cpu.feed

import ads.cpu.feed.SectionBase
import app.data.prefs.LifecycleDispatcher
import app.log2.log
import app.callback.Callback2
import app.ads.core.util.Resource
import app.pages.navigation.DisplaySettings
import app.auth.login.FeedItem
import app.auth.login.ViewBundle
import app.session.SessionHolder
import app.book.model.Track
import app.activity.tracker.util.AppContextHolder
import app.text.builder.helper.appender.StringAppender
import app.text.codec.strings.decoder.StringDecoder
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.vg.nativecodec.NativeStringDecoder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The placement id goes both to SectionBase and to key, so every LifecycleDispatcher call from the
 * inner classes uses this same identifier.
 */
class AdReporter(private val placementId: String) : SectionBase(placementId) {
    override val key: String get() = placementId

    companion object {
        @JvmField
        val TAG: String = NativeStringDecoder.decode(byteArrayOf(), 222)
    }

    /**
     * Declared inner so that it can assign the outer items and read key.
     */
    inner class CpuAdListener(private val callback: Callback2<Resource<SectionBase>>) :
        NativeCPUManager.CPUAdListener {
        // Only the first load result is passed on to the callback
        private val completed = AtomicBoolean(false)

        override fun onAdLoaded(list: List<IBasicCPUData>?) {
            // Whichever of onAdLoaded and onAdError arrives first wins; every later result is
            // dropped. For example, if an error comes first and then a list of 3, only the error
            // reaches the callback and items keep their previous value.
            if (completed.compareAndSet(false, true)) {
                // A null or empty list counts as a failure and leaves items untouched.
                if (list.isNullOrEmpty()) {
                    callback.accept(Resource.error(message = StringDecoder.decode(byteArrayOf(), 131)))
                } else {
                    val items = buildItems(list)
                    // Items are stored before the callback fires, so the receiver of the success
                    // already sees the new list.
                    this@AdReporter.items = items
                    SessionHolder.log(
                        StringDecoder.decode(byteArrayOf(), 103),
                        NativeStringDecoder.decode(byteArrayOf(), 118) + items.size
                    )
                    callback.accept(Resource.success(this@AdReporter))
                }
            }
        }

        /**
         * The error is logged on every call; only the callback is guarded by completed, and a null
         * msg is replaced by fallback text.
         */
        override fun onAdError(msg: String?, errorCode: Int) {
            val tag = StringDecoder.decode(byteArrayOf(), 165)
            val builder = StringBuilder()
            StringAppender.appendString(byteArrayOf(), 107, builder, msg)
            SessionHolder.log(tag, StringAppender.buildWithInt(byteArrayOf(), 56, builder, errorCode))
            if (completed.compareAndSet(false, true)) {
                callback.accept(Resource.error(msg ?: NativeStringDecoder.decode(byteArrayOf(), 103)))
            }
        }

        override fun onExitLp() {
            SessionHolder.log(StringDecoder.decode(byteArrayOf(), 109), NativeStringDecoder.decode(byteArrayOf(), 183))
            // Leaving the landing page releases components under key, passing a fresh empty
            // FeedItem instead of a specific item.
            LifecycleDispatcher.releaseComponents(key, AppContextHolder.getContext(), FeedItem())
        }

        override fun onVideoDownloadSuccess() {
            SessionHolder.log(NativeStringDecoder.decode(byteArrayOf(), 180), StringDecoder.decode(byteArrayOf(), 175))
        }

        override fun onVideoDownloadFailed() {
            SessionHolder.log(StringDecoder.decode(byteArrayOf(), 101), StringDecoder.decode(byteArrayOf(), 154))
        }

        override fun onDisLikeAdClick(enumId: Int, reason: String?) {
            val tag = NativeStringDecoder.decode(byteArrayOf(), 201)
            val builder = StringBuilder()
            StringAppender.appendInt(byteArrayOf(), 91, builder, enumId)
            SessionHolder.log(tag, StringAppender.buildWithString(byteArrayOf(), 89, builder, reason))
        }

        override fun onLpCustomEventCallBack(data: HashMap<String, Any>?, listener: NativeCPUManager.DataPostBackListener?) {
            // Components are attached only when both map entries equal their expected values; any
            // other event returns without action.
            if (data?.get(NativeStringDecoder.decode(byteArrayOf(), 159)) != NativeStringDecoder.decode(byteArrayOf(), 255)) return
            if (data?.get(StringDecoder.decode(byteArrayOf(), 43)) == NativeStringDecoder.decode(byteArrayOf(), 191)) {
                LifecycleDispatcher.attachComponents(
                    key,
                    AppContextHolder.getContext(),
                    Track(NativeStringDecoder.decode(byteArrayOf(), 176))
                )
            }
        }
    }

    /**
     * One instance is created per registration and is bound to a single item, whose type chooses
     * the dispatcher call below.
     */
    inner class NativeStatusCallback(private val adItem: FeedItem) : IBasicCPUData.CpuNativeStatusCB {
        override fun onAdStatusChanged(name: String?, speed: Int) {
            val tag = StringDecoder.decode(byteArrayOf(), 150)
            val builder = StringBuilder()
            StringAppender.appendNamedString(byteArrayOf(), 127, builder, name)
            SessionHolder.log(tag, StringAppender.buildWithInt(byteArrayOf(), 3, builder, speed))
        }

        override fun onNotifyPerformance(msg: String?) {
            // For this message, type 4 items attach a Track while every other type binds the item
            // itself. The second message has an effect only for type 4. Every msg is logged
            // afterwards, whichever branch ran.
            if (msg == StringDecoder.decode(byteArrayOf(), 201)) {
                if (adItem.type == 4) {
                    LifecycleDispatcher.attachComponents(
                        key,
                        AppContextHolder.getContext(),
                        Track(NativeStringDecoder.decode(byteArrayOf(), 232))
                    )
                } else {
                    LifecycleDispatcher.bindComponents(key, AppContextHolder.getContext(), adItem)
                }
            } else if (msg == NativeStringDecoder.decode(byteArrayOf(), 161) && adItem.type == 4) {
                LifecycleDispatcher.restoreComponents(
                    key,
                    AppContextHolder.getContext(),
                    Track(StringDecoder.decode(byteArrayOf(), 122))
                )
            }
            val tag = NativeStringDecoder.decode(byteArrayOf(), 214)
            val builder = StringBuilder()
            SessionHolder.log(tag, StringAppender.buildWithString(byteArrayOf(), 41, builder, msg))
        }

        override fun onAdDownloadWindowShow() {
            SessionHolder.log(StringDecoder.decode(byteArrayOf(), 3), NativeStringDecoder.decode(byteArrayOf(), 235))
        }

        override fun onPrivacyClick() {
            SessionHolder.log(NativeStringDecoder.decode(byteArrayOf(), 247), NativeStringDecoder.decode(byteArrayOf(), 234))
        }

        override fun onPrivacyLpClose() {
            SessionHolder.log(StringDecoder.decode(byteArrayOf(), 76), StringDecoder.decode(byteArrayOf(), 81))
        }

        override fun onPermissionShow() {
            SessionHolder.log(NativeStringDecoder.decode(byteArrayOf(), 80), NativeStringDecoder.decode(byteArrayOf(), 242))
        }

        override fun onPermissionClose() {
            SessionHolder.log(NativeStringDecoder.decode(byteArrayOf(), 164), NativeStringDecoder.decode(byteArrayOf(), 145))
        }
    }

    // Items start without a view binder; every type but 5 gets the registering one below
    private fun createViewBundle(): Callback2<ViewBundle>? = null

    /**
     * Converts SDK records to FeedItem in input order; null or empty input yields an empty list.
     */
    private fun buildItems(list: List<IBasicCPUData>?): List<FeedItem> {
        val items = mutableListOf<FeedItem>()
        if (list.isNullOrEmpty()) return items

        list.forEach { data ->
            SessionHolder.log(
                NativeStringDecoder.decode(byteArrayOf(), 0),
                StringDecoder.decode(byteArrayOf(), 88) + data.getTitle() +
                    NativeStringDecoder.decode(byteArrayOf(), 80) + data.getType()
            )
            val type = data.getType()
            // return@forEach skips only this record, dropping one content type while
            // DisplaySettings reports not visible.
            if (type == NativeStringDecoder.decode(byteArrayOf(), 125) && !DisplaySettings.getInstance().isVisible) return@forEach

            val item = FeedItem().apply {
                this.title = data.getTitle()
                this.desc = data.getDesc()
                this.author = data.getAuthor()
                this.updateTime = data.getUpdateTime()
                this.jumpUrl = data.getContentClickUrl()
                this.sdkType = StringDecoder.decode(byteArrayOf(), 132)
                this.isNeedDownload = data.isNeedDownloadApp()
                this.logoUrl = data.getBaiduLogoUrl()
                this.brandName = data.getBrandName()
                this.hotId = data.getHotId()
                this.hotWord = data.getHotWord()
                // hotImage is set, with a prefix, only when the image is non-null; otherwise it
                // keeps its default.
                data.getImage()?.let { this.hotImage = StringDecoder.decode(byteArrayOf(), 13) + it }
                this.hotScore = data.getScore()
                // createViewBundle returns null, so a type 5 item keeps no view binder.
                this.viewBundle = createViewBundle()
            }

            // The type string picks the layout code: one value gives 5 with no images, another
            // gives 4 with a gallery, and a third gives 3 with the single thumbnail.
            when (type) {
                StringDecoder.decode(byteArrayOf(), 145) -> {
                    item.type = 5
                }
                StringDecoder.decode(byteArrayOf(), 255) -> {
                    // Small images are used when the full image list is null or empty; the small
                    // list itself may be null.
                    item.imgList = if (data.getImageUrls().isNullOrEmpty()) data.getSmallImageUrls() else data.getImageUrls()
                    item.type = 4
                }
                NativeStringDecoder.decode(byteArrayOf(), 38) -> {
                    item.imgList = mutableListOf(data.getThumbUrl())
                    item.type = 3
                }
                else -> {
                    val urls = if (data.getImageUrls().isNullOrEmpty()) data.getSmallImageUrls() else data.getImageUrls()
                    val size = urls?.size ?: 0
                    item.imgList = urls
                    // For example, an empty full list and two small urls give imgList of those two
                    // and type 1; if both lists are null, size is 0 and type is 0.
                    item.type = if (size > 0) 1 else 0
                }
            }

            if (item.type != 5) {
                // The callback captures data and item. Views are registered only when a caller
                // invokes accept, and each call builds a new NativeStatusCallback.
                item.viewBundle = object : Callback2<ViewBundle> {
                    override fun accept(bundle: ViewBundle) {
                        data.registerViewForInteraction(bundle.view, bundle.firstViews, bundle.secondViews, NativeStatusCallback(item))
                    }
                }
            }
            items.add(item)
        }
        return items
    }
}
