/*
 * Keeps a per-placement queue of ad requests and handles them one at a time through refresh.
 * refresh takes the next queued request, or with fromExit a ready entry from ReadyParamRegistry. A
 * TaskSession that gets a prepared slot is finished at once; any other request goes to showAd,
 * which either marks a cached TransferTask ready or starts a load through AdManager2 with an
 * AdCallback. The loading flag is shared by showAd and the callback, and the cached path, finishAd
 * and callback states all call refresh again through logState.
 */
package app.ads.manager2

import ads.adapter.base.AdManager2
import app.activity.tracker.level.LogLevel
import app.ads.manager.LoaderConfig
import app.activity.tracker.logging.output.log
import app.pool.ObjectPool
import app.ads.base.AdRequest
import app.ads.ready.TaskSession
import app.logging.named.ChannelSession
import app.ads.base.TransferTask
import app.ads.ready.ReadyParamRegistry
import app.ads.banner.view.AdSlotController
import app.ads.banner.view.AdStatus
import app.text.builder.util.StringAppender
import app.text.codec.decoder.basic.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import java.util.concurrent.atomic.AtomicBoolean

class AdController(private val placementId: String) {

    /**
     * Set just before showAd issues a load and cleared only in AdCallback at ordinal 4; while it
     * is true, refresh starts no other load.
     */
    private var loading = AtomicBoolean(false)

    private val logPrefix = NativeStringDecoder.decode(byteArrayOf(), 8) + placementId + "]"
    private val queue = ObjectPool<AdRequest>()

    /**
     * A null result sends refresh to the registry fallback in findAd.
     */
    private fun getCurrentAd(): AdRequest? = queue.acquire()

    private fun isQueueEmpty(): Boolean = !queue.hasElements()

    fun removeAd(request: AdRequest) {
        queue.remove(request)
    }

    /**
     * Refreshes right after adding, so a request that arrives while idle is handled at once.
     */
    fun enqueueAd(request: AdRequest) {
        queue.add(request)
        refresh()
    }

    fun prependAd(request: AdRequest) {
        queue.put(request)
        refresh()
    }

    fun containsAd(request: AdRequest): Boolean = queue.contains(request)

    // ── Refresh ───────────────────────────────────────────────────────────────

    fun refresh(fromExit: Boolean = false) {
        // fromExit matters only when the queue yields nothing: it lets findAd fall back to a ready
        // entry from the registry.
        val builder = StringBuilder()
        StringAppender.appendDecodedBoolean(byteArrayOf(), 73, builder, fromExit)
        LogLevel.DEBUG.log(
            logPrefix,
            StringAppender.appendAndBuild(
                builder.append(StringDecoder.decode(byteArrayOf(), 107)).append(queue.size())
                    .append(NativeStringDecoder.decode(byteArrayOf(), 133)),
                placementId,
                ']'
            )
        )

        var ad = getCurrentAd()
        if (ad == null) {
            ad = findAd(fromExit)
            if (ad == null) {
                LogLevel.DEBUG.log(logPrefix, NativeStringDecoder.decode(byteArrayOf(), 128))
                return
            }
        }

        // Stays true unless a TaskSession got a slot and was finished here; only then is the
        // loading check and showAd skipped.
        var changed = true
        // A TaskSession with no prepared slot keeps changed true and falls through to the loading
        // check like any other request.
        val shouldLoad = ad !is TaskSession
        if (!shouldLoad) {
            val slot = ReadyParamRegistry.instance.prepareEntry(ad.adData)
            if (slot == null) {
                LogLevel.DEBUG.log(logPrefix, NativeStringDecoder.decode(byteArrayOf(), 147))
            } else {
                finishAd(ad, slot)
                changed = false
            }
        } else {
            LogLevel.DEBUG.log(logPrefix, StringDecoder.decode(byteArrayOf(), 20))
        }

        val builder1 = StringBuilder()
        StringAppender.appendDecodedState(byteArrayOf(), 40, builder1, changed)
        LogLevel.DEBUG.log(
            logPrefix,
            builder1.append(StringDecoder.decode(byteArrayOf(), 118)).append(loading.get()).toString()
        )
        if (changed) {
            // While a load is in flight, a TaskSession is returned to the queue for a later
            // refresh and any other request is marked FAILED; either way nothing new starts.
            if (loading.get()) {
                LogLevel.DEBUG.log(logPrefix, NativeStringDecoder.decode(byteArrayOf(), 254))
                if (!shouldLoad) {
                    queue.add(ad)
                } else {
                    ad.updateState(AdStatus.FAILED, NativeStringDecoder.decode(byteArrayOf(), 149))
                }
                return
            }
            showAd(ad)
        }
    }

    private fun findAd(fromExit: Boolean): AdRequest? {
        // Without fromExit an empty queue simply ends the refresh.
        if (!fromExit) return null
        return ReadyParamRegistry.instance.findReadyEntry(placementId)
    }

    // ── 展示广告────────────────────────────────────────────────────────────
    private fun showAd(ad: AdRequest) {
        val entry = ad.adData
        LogLevel.DEBUG.log(logPrefix, StringDecoder.decode(byteArrayOf(), 204) + entry)
        // Only a TransferTask whose entry passes the primary item's isAllowed check and already
        // has a ready ad skips loading; it is marked READY and SHOWING and the next request is
        // taken without touching loading.
        if (ad is TransferTask) {
            val allowed = LoaderConfig.getInstance().getPrimaryItem()
            if (allowed != null && allowed.isAllowed(entry)) {
                val hasCache = ReadyParamRegistry.instance.hasReadyAd(entry)
                if (hasCache) {
                    LogLevel.DEBUG.log(logPrefix, NativeStringDecoder.decode(byteArrayOf(), 114))
                    ad.updateState(AdStatus.READY, StringDecoder.decode(byteArrayOf(), 130))
                    ad.notifyStatus(AdStatus.SHOWING)
                    logState(false)
                    return
                }
            }
        }
        // Set before the load call so any refresh reached while the load runs sees it.
        loading.set(true)
        val w = ad.chunkSize
        val h = ad.bufferSize
        val builder = StringBuilder()
        StringAppender.appendDecodedInt(byteArrayOf(), 41, builder, w)
        LogLevel.DEBUG.log(
            logPrefix,
            StringAppender.appendDecodedIntToString(byteArrayOf(), 250, builder, h)
        )
        // Either positive dimension is enough: chunkSize 320 with bufferSize 0 still uses
        // loadAdWithSize, while 0 and 0 uses loadAd.
        if (w > 0 || h > 0) {
            AdManager2.shared().loadAdWithSize(entry.label, AdCallback(ad), w, h)
        } else {
            AdManager2.shared().loadAd(entry.label, AdCallback(ad))
        }
    }

    // ── 状态管理────────────────────────────────────────────────────────────────

    private fun logState(fromExit: Boolean) {
        // Logs and then hands off to refresh, passing fromExit through so the registry fallback
        // follows the caller's choice.
        LogLevel.DEBUG.log(
            logPrefix,
            StringAppender.appendAndBuild(
                StringBuilder().append(StringDecoder.decode(byteArrayOf(), 239)).append(fromExit).append('['),
                placementId,
                ']'
            )
        )
        refresh(fromExit)
    }

    private fun finishAd(ad: AdRequest, slot: AdSlotController) {
        LogLevel.DEBUG.log(
            logPrefix,
            NativeStringDecoder.decode(byteArrayOf(), 124) + slot.slotId +
                StringDecoder.decode(byteArrayOf(), 47) + slot.viewType
        )
        // The slot is attached before LOADED and SHOWING are sent; refresh calls this only for a
        // TaskSession, so logState gets true and the next refresh may use the registry fallback.
        ad.attachSlot(slot)
        ad.notifyStatus(AdStatus.LOADED)
        ad.notifyStatus(AdStatus.SHOWING)
        logState(ad is TaskSession)
    }

    // ── 回调处理────────────────────────────────────────────────────────────────

    inner class AdCallback(
        private val request: AdRequest,
    ) : ChannelSession(request.adData) {

        override fun onStateChanged(state: AdStatus, detail: String) {
            super.onStateChanged(state, detail)
            request.updateState(state, detail)
            // Branches on the position of the status within AdStatus
            when (state.ordinal) {
                // Refreshes while loading is still true, so the next request found is requeued or
                // failed rather than loaded.
                3 -> {
                    if (request is TransferTask) {
                        logState(false)
                    }
                }
                4 -> {
                    // Clears loading and the label's load listener before refreshing so the next
                    // request can load; fromExit is true only when isFinished() holds and the
                    // request is a TaskSession.
                    loading.set(false)
                    AdManager2.shared().setLoadListener(request.adData.label, null)
                    logState(isFinished() && request is TaskSession)
                }
            }
        }
    }
}
