/*
 * Builds and runs an ad placement flow tied to an Activity, Fragment or other lifecycle owner,
 * reporting each stage as a Kind event to caller-supplied suspend handlers. A Builder creates one
 * loader, collects handlers into two EnumMaps keyed by Kind, and one of its three start methods
 * sets the placement id, hands over the maps and starts a load, a show, or a render through
 * AdManager. Results from AdManager and Navigator come back through a ResultForwarder into
 * dispatch, which runs the immediate handler and then the handler that waits for the owner to be
 * resumed. The owner is held weakly, so events stop once it is collected.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import androidx.appcompat.widget.DefaultNativeRender
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import app.log.AppLogger
import app.ads.manager.AdManager
import app.ads.manager.LoaderConfig
import app.book.model.Track
import app.target.api.ItemModel
import app.ad.view.ActionCallback
import app.core.sdk.ads.manager.view.ClosableAdRender
import app.support.format.codec.StringAppender
import app.support.text.codec.strings.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import java.lang.ref.WeakReference
import java.util.EnumMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NativeAdLoader private constructor() {
    /**
     * Weak so the loader does not keep the screen alive; set by Builder right after construction,
     * before any other member can read it.
     */
    private lateinit var ownerRef: WeakReference<LifecycleOwner>
    private var enabled: Boolean = false
    private var autoLoad: Boolean = false
    /**
     * Handlers run at once on the main thread when their event is dispatched; filled by Builder
     * calls without the inplace flag.
     */
    private var showHandlers: EnumMap<Kind, suspend (Track) -> Unit>? = null
    /**
     * Handlers run only after the owner reaches the resumed state; filled by Builder calls with
     * inplace set to true.
     */
    private var loadHandlers: EnumMap<Kind, suspend (Track) -> Unit>? = null

    /**
     * Passed to AdManager as the render callback; comes from setRender, or initRender creates a
     * DefaultNativeRender when none was set.
     */
    private var nativeRender: ActionCallback? = null
    private lateinit var placementId: String
    private lateinit var renderer: ItemModel

    // Native handling is always reported as unsupported.
    private fun isNativeSupported(): Boolean {
        val config =
            LoaderConfig.getInstance().findItem(placementId)
        val adType = config?.type
        val supported = false
        AppLogger.debugLegacy(
            StringDecoder.decodeString(
                byteArrayOf(),
                203
            ),
            NativeStringDecoder.decodeString(
                byteArrayOf(),
                73
            ) + supported + "]"
        )
        // Callers take their direct-dispatch branch only on true; on false loadAd and showAd go
        // through AdManager or Navigator instead.
        return supported
    }

    private fun getShowHandlers(): EnumMap<Kind, suspend (Track) -> Unit>? {
        // Created on first access so dispatch can read the map even if Builder never supplied one.
        if (showHandlers == null) showHandlers = EnumMap(Kind::class.java)
        return showHandlers
    }

    private fun getLoadHandlers(): EnumMap<Kind, suspend (Track) -> Unit>? {
        if (loadHandlers == null) loadHandlers = EnumMap(Kind::class.java)
        return loadHandlers
    }

    /**
     * placementId is lateinit, so this must run only after a start method has set it.
     */
    private fun loadAd() {
        if (isNativeSupported()) {
            dispatch(placementId, Kind.LOAD_START, Track(placementId))
            dispatch(placementId, Kind.LOAD_SUCCESS, Track(placementId))
        } else {
            // An ad already held for this placement is reported as started and loaded straight
            // away, without waiting on Navigator.
            if (AdManager.getInstance().countLoaded(placementId) > 0) {
                AppLogger.debugLegacy(
                    NativeStringDecoder.decodeString(byteArrayOf(), 234),
                    StringDecoder.decodeString(
                        byteArrayOf(),
                        41
                    )
                )
                dispatch(placementId, Kind.LOAD_START, Track(placementId))
                dispatch(placementId, Kind.LOAD_SUCCESS, Track(placementId))
            } else {
                // Otherwise Navigator gets a forwarder that routes later results for this
                // placement back into dispatch.
                val listener = ResultForwarder(placementId, ::dispatch)
                Navigator.setListener(placementId, listener)
            }
        }
    }

    private fun showAd() {
        if (isNativeSupported()) {
            dispatch(placementId, Kind.SHOW_START, Track(placementId))
            dispatch(placementId, Kind.SHOW_SUCCESS, Track(placementId))
            dispatch(placementId, Kind.CLOSE, Track(placementId))
            return
        }

        val listener = ResultForwarder(placementId, ::dispatch)
        val context = this.context
        // The forwarder reports show progress through dispatch; the context comes from the owner
        // getter below.
        Navigator.launchPath(context, placementId, true, listener)
    }

    /**
     * Resolved on each read, so a collected owner falls back to AppContextHolder.context;
     * requireContext throws if a Fragment owner is not attached.
     */
    private val context: Context
        get() = when (val owner = ownerRef.get()) {
            is Activity -> owner
            is Fragment -> owner.requireContext()
            else -> AppContextHolder.context
        }

    // Runs the immediate handler for the event, then the one registered for the resumed state.
    private fun dispatch(placementId: String, type: Kind, track: Track) {
        val builder = StringBuilder()
        StringAppender.appendDecoded(byteArrayOf(), 172, builder, placementId)
        AppLogger.debugLegacy(
            NativeStringDecoder.decodeString(
                byteArrayOf(),
                160
            ),
            builder.append(
                NativeStringDecoder.decodeString(
                    byteArrayOf(),
                    146
                )
            ).append(type).append(']').toString()
        )
        // Events that arrive after the owner is collected are dropped, with no handler run.
        val owner = ownerRef.get() ?: return
        val dispatcher = Dispatchers.Main.immediate
        // lifecycleScope cancels this coroutine when the owner is destroyed; Main.immediate skips
        // a re-post when already on the main thread, so the immediate handler can run before
        // dispatch returns.
        owner.lifecycleScope.launch(context = dispatcher) {
            getShowHandlers()?.get(type)?.invoke(track)
            // Suspends until the owner is resumed; if the owner is destroyed first, the
            // resumed-state handler never runs. A Kind with no handler in either map is skipped by
            // the safe calls.
            owner.whenResumed { getLoadHandlers()?.get(type)?.invoke(track) }
        }
    }

    private fun initRender() {
        if (nativeRender == null) {
            AppLogger.warnLegacy(
                StringDecoder.decodeString(
                    byteArrayOf(),
                    215
                ),
                StringDecoder.decodeString(
                    byteArrayOf(),
                    60
                )
            )
            nativeRender = DefaultNativeRender()
        }

        // Closes whatever ad this render still shows before a new placement is dispatched into it.
        if (nativeRender is ClosableAdRender) {
            (nativeRender as ClosableAdRender).closeAd()
        }
        AppLogger.debugLegacy(
            StringDecoder.decodeString(
                byteArrayOf(),
                142
            ),
            NativeStringDecoder.decodeString(
                byteArrayOf(),
                66
            ) + placementId + "]"
        )
        val adManager = AdManager.getInstance()
        val id = placementId
        val item: ItemModel = renderer
        // May be null once the owner is collected; AdManager receives it as it is.
        val lifecycleOwner: LifecycleOwner? = ownerRef.get()
        val callback: ActionCallback? = nativeRender
        val listener =
            ResultForwarder(placementId, ::dispatch)
        adManager.dispatchPlacement(
            id, item, lifecycleOwner, callback,
            callback = listener
        )
    }

    /**
     * Each Builder owns exactly one loader, so calling several start methods on one Builder reuses
     * the same loader and overwrites its placement id.
     */
    open class Builder(owner: LifecycleOwner) {
        private val loader = NativeAdLoader().apply {
            ownerRef = WeakReference(owner)
        }

        /**
         * The start methods hand these same map instances to the loader, so handlers added after a
         * start method are still seen by later dispatches.
         */
        private val showHandlers by lazy {
            EnumMap<Kind, suspend (Track) -> Unit>(
                Kind::class.java
            )
        }
        private val loadHandlers by lazy {
            EnumMap<Kind, suspend (Track) -> Unit>(
                Kind::class.java
            )
        }

        /**
         * A repeat registration for the same Kind and map replaces the earlier block. For example,
         * onAll stores its block under CLOSE and SHOW_FAILURE in the immediate map, and a later
         * onSkip replaces the CLOSE entry.
         */
        private fun putHandler(
            type: Kind,
            inplace: Boolean = false,
            block: suspend (Track) -> Unit
        ): Builder {
            if (inplace) loadHandlers[type] = block
            else showHandlers[type] = block
            return this
        }

        fun setAutoLoad(value: Boolean) = apply { loader.autoLoad = value }

        fun setRender(render: ActionCallback) = apply { loader.nativeRender = render }

        fun onLoad(block: suspend (Track) -> Unit) = putHandler(
            Kind.LOAD_START,
            block = block
        )
        /**
         * Stores the block under CLOSE in the resumed-state map, not under a show event.
         */
        fun onShow(block: suspend (Track) -> Unit) = putHandler(
            Kind.CLOSE,
            true, block
        )
        /**
         * One block, two immediate entries: CLOSE and SHOW_FAILURE.
         */
        fun onAll(block: suspend (Track) -> Unit) = apply {
            putHandler(Kind.CLOSE, block = block)
            putHandler(Kind.SHOW_FAILURE, block = block)
        }

        fun onRender(block: suspend (Track) -> Unit) = putHandler(
            Kind.SHOW_START,
            true, block
        )
        fun onReward(block: suspend (Track) -> Unit) = putHandler(
            Kind.SHOW_FAILURE,
            true, block
        )
        fun onError(block: suspend (Track) -> Unit) = putHandler(
            Kind.SHOW_SUCCESS,
            true, block
        )
        fun onDismiss(block: suspend (Track) -> Unit) = putHandler(
            Kind.SHOW_START,
            block = block
        )
        fun onViewed(block: suspend (Track) -> Unit) = putHandler(
            Kind.LOAD_START,
            true, block
        )
        fun onClick(block: suspend (Track) -> Unit) = putHandler(
            Kind.LOAD_FAILURE,
            block = block
        )
        fun onClose(block: suspend (Track) -> Unit) = putHandler(
            Kind.LOAD_SUCCESS,
            block = block
        )
        fun onFailure(block: suspend (Track) -> Unit) = putHandler(
            Kind.SHOW_SUCCESS,
            block = block
        )
        fun onInvalid(block: suspend (Track) -> Unit) = putHandler(
            Kind.LOAD_SUCCESS,
            true, block
        )
        fun onLoaded(block: suspend (Track) -> Unit) = putHandler(
            Kind.SHOW_FAILURE,
            block = block
        )
        fun onSkip(block: suspend (Track) -> Unit) = putHandler(
            Kind.CLOSE,
            block = block
        )
        /**
         * Resumed-state counterpart of onAll, covering CLOSE and SHOW_FAILURE.
         */
        fun onLoadAll(block: suspend (Track) -> Unit) = apply {
            putHandler(Kind.CLOSE, true, block)
            putHandler(Kind.SHOW_FAILURE, true, block)
        }
        fun onImpression(block: suspend (Track) -> Unit) = putHandler(
            Kind.LOAD_FAILURE,
            true, block
        )

        /**
         * Sets placementId and the handler maps before loadAd, which reads all three.
         */
        fun startLoading(placementId: String) {
            loader.placementId = placementId
            loader.showHandlers = showHandlers
            loader.loadHandlers = loadHandlers
            loader.loadAd()
        }

        fun startAll(placementId: String) {
            loader.placementId = placementId
            loader.showHandlers = showHandlers
            loader.loadHandlers = loadHandlers
            loader.showAd()
        }

        /**
         * Only this path sets the lateinit renderer, which initRender needs; startLoading and
         * startAll never read it.
         */
        fun startWithRenderer(placementId: String, renderer: ItemModel) {
            loader.placementId = placementId
            loader.renderer = renderer
            loader.showHandlers = showHandlers
            loader.loadHandlers = loadHandlers
            loader.initRender()
        }
    }

    companion object {
        private val label = NativeStringDecoder.decodeString(byteArrayOf(), 175)
    }
}
