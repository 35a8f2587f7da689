/*
 * Base for ad sources that render an ad card into a LifecycleHost. Subclasses supply the type,
 * config, enablement and presenter. Both render methods build a presenter, a render callback and a
 * view only when missing, and cache them on the Track (slot, parent) and the callback, so later
 * calls reuse them. renderInto always attaches that view, while showAd2 first asks a NativeAdHost
 * origin for a real ad view and shows that instead; both return false on any exception.
 */
package app.ads.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.DefaultNativeDrawRender
import androidx.appcompat.widget.DefaultNativeModelRender
import androidx.appcompat.widget.DefaultNativeRender
import androidx.lifecycle.LifecycleOwner
import app.ads.banner.view.LifecycleHost
import app.logging.named.NamedLogger
import app.sync.worker2.AdTypeUtils
import app.ads.widget.BannerLayout
import app.book.CardItem
import app.book.model.Track
import app.ui.message.text.DefaultMessageText
import app.ad.view.ActionCallback
import app.base.common.config.render.NativeAdHost
import app.log2.JsonLogger
import app.codec.string.core.impl.StringDecoder
import app.ad.view2.AdInfo2
import com.vg.nativecodec.NativeStringDecoder

abstract class AdProvider {

    // 广告类型
    abstract val type: String

    abstract fun getPriority(): Int

    abstract fun getRenderMode(): Int

    abstract val config: AdInfo2

    abstract fun isEnabled(): Boolean

    open fun onReset() {

    }

    abstract fun canShow(track: Track, host: LifecycleHost, logger: NamedLogger?): Boolean

    /**
     * Called only when track.slot is empty; its type argument receives track.name, not this
     * provider's type.
     */
    abstract fun createPresenter(context: Context, type: String, owner: LifecycleOwner?, logger: NamedLogger?): CardItem

    // 渲染显示广告
    fun renderInto(track: Track, host: LifecycleHost, logger: NamedLogger?) : Boolean {
        return try {
            // A missing context throws into the catch below, so the call returns false before
            // touching the track.
            val context = host.context ?: throw Exception(StringDecoder.decode(byteArrayOf(), 23))
            val presenter = track.slot ?: createPresenter(context, track.name, track.owner, logger).also {
                track.slot = it
            }

            // The render callback is chosen once per track and then cached, so later changes to
            // type or rank do not switch it.
            val parent = track.parent ?: resolveRender(track, presenter).also {
                track.parent = it
            }

            // 备用容器布局
            val childView = parent.getView() ?: buildView(context, parent, presenter).also {
                parent.setView(it)
            }

            host.attach(childView, type)
            // 注意：如果是 View 类型的 render，在添加到容器后需要被监听
            if (childView is ViewGroup) {
                parent.registerView(context, childView, presenter)
            }

            true // 渲染流程成功（但不代表一定有广告）
        } catch (e: Exception) {
            e.printStackTrace()
            logger?.logMessage(StringDecoder.decode(byteArrayOf(), 167) + e.message)
            false
        }
    }

    // 渲染显示广告，优先使用真实广告视图
    fun showAd2(track: Track, host: LifecycleHost, logger: NamedLogger?) : Boolean {
        return try {
            val context = host.context ?: throw Exception(NativeStringDecoder.decode(byteArrayOf(), 221))
            val presenter = track.slot ?: createPresenter(context, track.name, track.owner, logger).also {
                track.slot = it
            }

            val parent = track.parent ?: resolveRender(track, presenter).also {
                track.parent = it
            }

            // 优先级：真实广告 > 备用容器
            val origin = track.origin
            // Non-null only when the origin is a NativeAdHost and it produces a view for this
            // config; otherwise the fallback path below runs.
            val realAdView = (origin as? NativeAdHost)?.createAdView(context, config)

            // 备用容器布局
            val childView = realAdView ?: parent.getView() ?: buildView(context, parent, presenter).also {
                parent.setView(it)
            }

            // 如果存在广告，显示广告
            if (realAdView != null && origin is NativeAdHost) {
                JsonLogger.log(DefaultMessageText, NativeStringDecoder.decode(byteArrayOf(), 83), StringDecoder.decode(byteArrayOf(), 121))
                origin.showAd(host)
            } else {
                // 渲染备用容器布局
                JsonLogger.log(DefaultMessageText, StringDecoder.decode(byteArrayOf(), 47), StringDecoder.decode(byteArrayOf(), 116))
                host.attach(childView, type)
            }

            // 注意：如果是 View 类型的 render，在添加到容器后需要被监听
            if (childView is ViewGroup) {
                parent.registerView(context, childView, presenter)
            }

            true // 渲染流程成功（但不代表一定有广告）
        } catch (e: Exception) {
            e.printStackTrace()
            logger?.logMessage(StringDecoder.decode(byteArrayOf(), 152) + e.message)
            false
        }
    }

    private fun resolveRender(track: Track, card: CardItem): ActionCallback {
        // Checks run in order, so a draw type wins over rank 4: a draw provider with a rank-4 card
        // still gets track.next or the draw render, and only non-draw, non-rank-4 cards fall to
        // track.origin.
        return when {
            AdTypeUtils.isDrawType(type) -> {
                track.next ?: DefaultNativeDrawRender()
            }
            card.rank == 4 -> {
                track.previous ?: DefaultNativeModelRender()
            }
            else -> {
                track.origin ?: DefaultNativeRender()
            }
        }
    }

    private fun buildView(context: Context, render: ActionCallback, card: CardItem): View {
        val layout = BannerLayout(context)
        render.showConsumer(layout) {
            if (it) {
                isEnabled()
            }
        }
        val new = render.createView(context, layout, card)
        // Moves the created view's padding onto the wrapper and clears it on the view so it
        // applies once: padding 8/4/8/4 becomes wrapper 8/4/8/4 and view 0/0/0/0.
        layout.setPadding(
            new.paddingStart,
            new.paddingTop,
            new.paddingEnd,
            new.paddingBottom
            )
        new.setPadding(0, 0, 0, 0)
        layout.attach(new, card.position, card.spanCount, card.rank)
        return layout
    }

    companion object {
        @JvmField
        val DEFAULT_KEY: String = StringDecoder.decode(byteArrayOf(), 165)
    }
}
