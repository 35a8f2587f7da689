/*
 * Lazily creates one VideoLoader through AppFacade's builder and starts ad loads tied to a
 * lifecycle. loadAdWhenResumed hands a fresh ObserverHolder to a StateTrackingCallback, which
 * wraps the caller's callback, and to a ResumeObserver, which runs a ShowAdAction on resume. The
 * later init blocks and adLabel call into the loader, so the first use of AdManager creates it.
 */
package ads.interstitial.lifecycle

import androidx.lifecycle.Lifecycle
import app.common.text.codec.impl.StringDecoder
import app.support.context.AppFacade
import com.vg.nativecodec.NativeStringDecoder

object AdManager {

    val primaryConfigKey: String = NativeStringDecoder.decodeString(byteArrayOf(), 171)
    val secondaryConfigKey: String = NativeStringDecoder.decodeString(byteArrayOf(), 98)

    init {
        // The decoded values are not used
        NativeStringDecoder.decodeString(byteArrayOf(), 163)
        StringDecoder.decodeString(byteArrayOf(), 132)
    }

    private val instanceLazy = lazy {
        val builder = AppFacade.builderFor(VideoLoader::class.java)
        // An empty name keeps the builder's default
        if ("".isNotEmpty()) {
            builder.config.name = ""
        }
        builder.create()
    }

    fun getAdInstance(): VideoLoader? = instanceLazy.value

    fun loadAdWhenResumed(
        lifecycle: Lifecycle,
        placement: String, format: String, activityProvider: ActivityProvider?,
        retryCount: Int, callback: AdCallback
    ) {

        val holder = ObserverHolder()

        val action =
            ShowAdAction(placement, format, activityProvider, retryCount, StateTrackingCallback(holder,callback))

        holder.observer?.let { lifecycle.removeObserver(it) }

        val observer =
            ResumeObserver(
                holder,
                action,
            )

        holder.observer = observer

        // Registering replays lifecycle events up to the current state, so an already resumed
        // lifecycle starts the load at once.
        lifecycle.addObserver(observer)
    }

    init {
        getAdInstance()?.getVideoTitle()
    }

    /**
     * Empty when no loader exists.
     */
    val adLabel: String =
        getAdInstance()?.getVideoId() ?: ""

    init {
        getAdInstance()?.getVideoType()
        getAdInstance()?.getVideoCover()
    }
}
