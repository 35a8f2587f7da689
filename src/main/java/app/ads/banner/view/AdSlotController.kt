/*
 * Wraps one ad request and its source entry as an ad provider that builds a card item from the
 * shared AdManager2's ad info and then shows it. createPresenter fetches the info, stores the
 * placement in the request, builds the card and keeps it in a soft reference that getPriority and
 * getRenderMode read. canShow picks a display path from whether the source type passes
 * TrackingHelper.isAllowedKey. isEnabled runs its open sequence once, and onReset reads that same
 * flag to decide whether to remove and release the request or only hide it.
 */
package app.ads.banner.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.media.MediaViewSupport
import ads.adapter.base.AdManager2
import ads.adapter.base.AdRequest
import app.ad.view2.AdInfo2
import app.ad.view2.AdViewBinder
import app.ads.view.AdProvider
import app.logging.named.NamedLogger
import app.ads.ready.ReadyParamRegistry
import app.sync.worker2.TrackingHelper
import app.ads.manager.TaskQueue
import app.book.CardItem
import app.book.model.FieldEntry
import app.book.model.Track
import app.ui.message.text.DefaultMessageText
import app.log2.log
import app.base.common.config.render.NativeAdHost
import app.book.core.view.ChildViewsProvider
import app.activity.tracker.util.ViewUtils
import app.text.build.core.StringAppender
import app.text.decode.core.impl.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import java.lang.ref.SoftReference
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class AdSlotController(private val adSource: FieldEntry, private val slotConfig: AdRequest) : AdProvider() {

    /**
     * The tag ends with the source's label and a closing bracket, so each instance's log lines
     * name their source.
     */
    private val logTag = StringDecoder.decodeString(byteArrayOf(), 79) + adSource.label + "]"

    val slotId: Int

    val viewType: Int

    /**
     * Soft, so the card can be reclaimed under memory pressure; createPresenter then builds a new
     * one.
     */
    private var adViewRef: SoftReference<CardItem>? = null

    /**
     * Set by the first isEnabled call and read by onReset.
     */
    private val started = AtomicBoolean(false)

    /**
     * viewType holds the request's getEcpm value.
     */
    init {
        this.slotId = slotConfig.getId()
        this.viewType = slotConfig.getEcpm()
    }

    /**
     * Maps the ad info into a CardItem, using empty strings for a missing title or description.
     */
    private fun buildPresenter(
        context: Context,
        info: AdInfo2,
        lifecycleOwner: LifecycleOwner?,
        logTarget: NamedLogger?
    ): CardItem {
        val id = slotConfig.getId()
        val title = info.getTitle() ?: ""
        val description = info.getDesc() ?: ""
        val logoUrl = info.getIconUrl() ?: StringDecoder.decodeString(byteArrayOf(), 40)
        // When an image list exists, the caption is a random entry from it; otherwise it is the
        // button text, or empty.
        val caption = info.getImageList()?.randomOrNull() ?: info.getButtonText() ?: ""
        // An empty button text falls back to the caption.
        val action = info.getButtonText().takeIf { value -> value.isNotEmpty() } ?: caption
        val logoImage = info.getLogoBitmap()
        // Media type code derived from the creative's label type
        val mediaType = when (info.getRenderType()) {
            NativeStringDecoder.decodeString(byteArrayOf(), 126) -> 1
            NativeStringDecoder.decodeString(byteArrayOf(), 125) -> 2
            StringDecoder.decodeString(byteArrayOf(), 140) -> 3
            else -> 4
        }
        // With no media view from the ad info, one is created from the caption and media type.
        val mediaView = info.getMediaView() ?: run {
            DefaultMessageText.log(logTag, NativeStringDecoder.decodeString(byteArrayOf(), 202))
            MediaViewSupport.createView(context, caption, mediaType, lifecycleOwner)
        }
        val item = CardItem(id, title, description, mediaView, mediaType, info.getImageList(), logoUrl, action, logoImage)
        // Missing or non-numeric margin params become 0f. Both values are dp, converted to px
        // before being stored.
        val topMargin = slotConfig.getParams()[NativeStringDecoder.decodeString(byteArrayOf(), 185)]?.toFloatOrNull() ?: 0f
        val bottomMargin = slotConfig.getParams()[StringDecoder.decodeString(byteArrayOf(), 139)]?.toFloatOrNull() ?: 0f
        // The top margin lands in position, which getPriority returns; the bottom margin lands in
        // spanCount.
        item.position = ViewUtils.dpToPx(topMargin)
        item.spanCount = ViewUtils.dpToPx(bottomMargin)
        val builder = StringBuilder()
        StringAppender.appendDecoded(byteArrayOf(), 150, builder, mediaType)
        DefaultMessageText.log(logTag, builder.append(StringDecoder.decodeString(byteArrayOf(), 189)).append(topMargin).append(NativeStringDecoder.decodeString(byteArrayOf(), 201)).append(bottomMargin).toString())
        // Lowercased with the device's default locale; an absent platform gives an empty note.
        item.note = slotConfig.platform?.lowercase(Locale.getDefault()) ?: ""
        item.childViewsProvider = (object : ChildViewsProvider<ViewGroup, List<View>> {
            override fun accept(t: ViewGroup, u: List<View>) {
                // View ids come from the card's extras, and any missing id binds as 0. The ad info
                // then attaches and binds the child views with -1 (MATCH_PARENT) for both sizes.
                val ctaId = item.getExtra(NativeStringDecoder.decodeString(byteArrayOf(), 100)) as? Int
                val titlePosition = item.getExtra(NativeStringDecoder.decodeString(byteArrayOf(), 181)) as? Int ?: 0
                val descPosition = item.getExtra(StringDecoder.decodeString(byteArrayOf(), 90)) as? Int ?: 0
                val iconId = item.getExtra(NativeStringDecoder.decodeString(byteArrayOf(), 41)) as? Int ?: 0
                val mediaId = item.getExtra(StringDecoder.decodeString(byteArrayOf(), 42)) as? Int ?: 0
                val logoId = item.getExtra(StringDecoder.decodeString(byteArrayOf(), 234)) as? Int ?: 0
                val closeId = item.getExtra(StringDecoder.decodeString(byteArrayOf(), 145)) as? Int ?: 0
                val binder = AdViewBinder.Builder(t).setTitleId(titlePosition).setCtaId(ctaId ?: 0).setDescId(descPosition).setIconId(iconId).setLogoId(logoId).setCloseId(closeId).setMediaId(mediaId).build()
                info.addViews(t, u, FrameLayout.LayoutParams(-1, -1))
                info.bindViews(binder, u, FrameLayout.LayoutParams(-1, -1))
            }
        })
        // A click reports a dismissal and releases the request.
        item.clickListener = (object : View.OnClickListener {
            override fun onClick(v: View) {
                logTarget?.onAdDismissed()
                slotConfig.release()
            }
        })
        return item
    }

    /**
     * Inclusive range check, so it depends on the state constants between STATE_CLOSED and
     * STATE_DROPPED being numbered in order.
     */
    fun isLoaded(): Boolean {
        return slotConfig.state in AdRequest.STATE_CLOSED..AdRequest.STATE_DROPPED
    }

    override val type: String
        get() = slotConfig.getType()

    /**
     * A cached card that is still reachable is returned without being rebuilt. Otherwise this
     * throws if the manager has no info, and stores the placement before building.
     */
    override fun createPresenter(context: Context, placement: String, lifecycleOwner: LifecycleOwner?, logTarget: NamedLogger?): CardItem {
        val existing = adViewRef?.get()
        existing?.let { value -> return value }
        val info = AdManager2.shared().getAdInfo(slotConfig) ?: throw Exception(StringDecoder.decodeString(byteArrayOf(), 168))
        slotConfig.putParam(AdRequest.KEY_PLACEMENT, placement)
        val item = buildPresenter(context, info, lifecycleOwner, logTarget)
        adViewRef = SoftReference(item)
        return item
    }

    fun getSlotConfig(): AdRequest {
        return slotConfig
    }

    /**
     * Fetched fresh from the manager on each read, and throws when no info is available.
     */
    override val config: AdInfo2
        get() = AdManager2.shared().getAdInfo(slotConfig) ?: throw Exception(StringDecoder.decodeString(byteArrayOf(), 217))

    fun getAdSource(): FieldEntry {
        return adSource
    }

    /**
     * Only the first call marks the request opened, shows it, and drops it from the ready registry
     * and the task queue. Every call returns true.
     */
    override fun isEnabled(): Boolean {
        if (started.compareAndSet(false, true)) {
            DefaultMessageText.log(logTag, StringDecoder.decodeString(byteArrayOf(), 27))
            slotConfig.markOpened()
            slotConfig.show()
            ReadyParamRegistry.getInstance().removeEntry(adSource.value, this)
            TaskQueue.getInstance().removeById(slotConfig.getId())
        }
        return true
    }

    fun isFullScreen(): Boolean {
        return slotConfig.isVisible()
    }

    /**
     * For allowed source types, the show listener is registered. The card is then rendered via
     * showAd2 for NativeAdHost origins, or via renderInto for any other origin. For other types,
     * the manager starts the show, the task is dequeued and the result is always true.
     */
    override fun canShow(requestContext: Track, lifecycleRegistry: LifecycleHost, logTarget: NamedLogger?): Boolean {
        val autoRegister = TrackingHelper.isAllowedKey(adSource.type)
        val builder = StringBuilder().append(StringDecoder.decodeString(byteArrayOf(), 151)).append(requestContext)
        DefaultMessageText.log(logTag, StringAppender.appendDecodedFlag(byteArrayOf(), 79, builder, autoRegister))
        val result = if (autoRegister) {
            AdManager2.shared().setShowListenerFor(slotConfig, logTarget)
            if (requestContext.origin is NativeAdHost) {
                showAd2(requestContext, lifecycleRegistry, logTarget)
            } else {
                renderInto(requestContext, lifecycleRegistry, logTarget)
            }
        } else {
            AdManager2.shared().startShow(requestContext.name, slotConfig, lifecycleRegistry, logTarget)
            TaskQueue.getInstance().removeById(slotConfig.getId())
            true
        }
        return result
    }

    /**
     * Returns the top margin in px stored by buildPresenter, or 0 when no cached card exists.
     */
    override fun getPriority(): Int {
        return adViewRef?.get()?.position ?: 0
    }

    fun setVisible(visible: Boolean) {
        // Hiding passes 0 to hide.
        if (visible) slotConfig.show() else slotConfig.hide(0)
    }

    /**
     * Always clears the show listener first. For allowed types, the cached card is dropped. A
     * started request is then removed and released, while one never started is only hidden and
     * stays with the manager. Other types are only removed.
     */
    override fun onReset() {
        super.onReset()
        AdManager2.shared().setShowListenerFor(slotConfig, null as NamedLogger?)
        if (TrackingHelper.isAllowedKey(adSource.type)) {
            adViewRef = null
            DefaultMessageText.log(logTag, StringDecoder.decodeString(byteArrayOf(), 197) + started.get())
            if (started.get()) {
                AdManager2.shared().removeAd(slotConfig)
                slotConfig.release()
            } else {
                setVisible(false)
            }
        } else {
            AdManager2.shared().removeAd(slotConfig)
        }
    }

    /**
     * Returns the cached card's rank, or 0 when it has been cleared or reclaimed.
     */
    override fun getRenderMode(): Int {
        return adViewRef?.get()?.rank ?: 0
    }
}
