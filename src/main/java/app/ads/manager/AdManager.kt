/*
 * A single shared AdManager forwards ad work (availability checks, loading, showing, dispatch to a
 * view or activity, unloading and lifecycle calls) to an AdInitListener delegate obtained from
 * getOrCreate(); create() supplies that delegate as a DeepLinkRouter. The convenience methods wrap
 * a placement name in a Track, set any extra fields on it, and pass it to show() or
 * dispatchRequest(). dispatchRequest() wraps the caller's callback so each result reaches the
 * caller first and then the listeners registered in LoaderConfig. Several calls write a log line
 * before delegating.
 */
package app.ads.manager

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.common.strings.builder.StringAppender
import app.common.text.codec.internal.StringDecoder
import app.log2.log
import app.target.api.ItemModel
import app.ad.view.ActionCallback
import app.ui.message.text.DefaultMessageText
import app.book.BaseOverlay
import app.book.Tagged
import app.book.model.Metadata
import app.book.model.Track
import app.target.ActivityTarget
import app.target.ViewGroupTarget
import app.util.lazy.LazyValue
import app.callback.Callback2
import app.ads.core.util.Resource
import app.activity.tracker.util.AppContextHolder
import app.deeplink.router.DeepLinkRouter
import com.vg.nativecodec.NativeStringDecoder

/**
 * Extends LazyValue and also implements AdInitListener itself, so callers use it in place of the
 * delegate. The private constructor leaves getInstance() as the only way to reach it.
 */
class AdManager private constructor() : LazyValue<AdInitListener>(), AdInitListener {
    companion object {
        // Single shared instance, created on first access.
        private val shared: AdManager by lazy { AdManager() }

        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), 82)

        @JvmStatic
        fun getInstance(): AdManager {
            return shared
        }
    }
    
    /**
     * Goes through countLoaded(), so it also logs. A count of 0 gives false, and a count of 2
     * gives true.
     */
    fun isLoaded(name: String): Boolean {
        return countLoaded(name) > 0
    }
    
    override fun isAvailable(track: String): Boolean {
        return getOrCreate().isAvailable(track)
    }
    
    /**
     * Builds a Track holding only the name and calls the delegate's show() directly, so this logs
     * its own line instead of the one in the overriding show().
     */
    fun showPlacement(name: String, callback: Callback2<Tagged<Track>>): Boolean {
        val sb = StringBuilder()
        DefaultMessageText.value.log(
            StringDecoder.decode(byteArrayOf(), 59),
            StringAppender.appendString(byteArrayOf(), 212, sb, name)
        )
        return getOrCreate().show(Track(name), callback)
    }
    
    fun showWithLogging(name: String): Boolean {
        // LogConsumer only logs the outcome, so the caller learns nothing beyond the returned
        // Boolean.
        return this.showPlacement(name, LogConsumer)
    }
    
    override fun release() {
        getOrCreate().release()
    }
    
    /**
     * The same StringBuilder receives the prefix and then the timestamp. The timestamp is set on
     * the Track before it is shown.
     */
    fun showWithTimestamp(name: String, timestamp: Long, callback: Callback2<Tagged<Track>>): Boolean {
        val sb = StringBuilder()
        StringAppender.appendPrefix(byteArrayOf(), 206, sb, name)
        DefaultMessageText.value.log(
            StringDecoder.decode(byteArrayOf(), 254),
            StringAppender.appendLong(byteArrayOf(), 128, sb, timestamp)
        )
        val track = Track(name)
        track.timestamp = timestamp
        return getOrCreate().show(track, callback)
    }
    
    /**
     * Unless given, owner and listener are null, total is 320 and page is 0. The call goes through
     * dispatchRequest(), so the global listeners are notified as well.
     */
    fun dispatchPlacement(
        name: String,
        model: ItemModel,
        owner: LifecycleOwner? = null,
        listener: ActionCallback? = null,
        total: Int = 320,
        page: Int = 0,
        callback: Callback2<Tagged<Track>>
    ): ActionTarget? {
        val track = Track(name, owner, listener)
        track.total = total
        track.page = page
        return dispatchRequest(track, model, callback)
    }
    
    override fun dispatchRequest(track: Track, model: ItemModel, callback: Callback2<Tagged<Track>>): ActionTarget? {
        DefaultMessageText.value.log(
            StringDecoder.decode(byteArrayOf(), 1),
            StringDecoder.decode(byteArrayOf(), 171) + track
        )
        // Notifies the caller first, then every globally registered listener.
        return getOrCreate().dispatchRequest(track, model, Callback2<Tagged<Track>> { item ->
            callback.accept(item)
            // toList() copies the listeners, so a listener that registers or unregisters during
            // delivery does not change this loop.
            for (consumer in LoaderConfig.getInstance().getListeners().toList()) {
                consumer.accept(item)
            }
        })
    }
    
    override fun create(): AdInitListener {
        return DeepLinkRouter()
    }
    
    /**
     * The configurator runs after the name and owner are set and before dispatch, so dispatch uses
     * whatever Track fields it leaves.
     */
    fun dispatchConfigured(name: String, model: ItemModel, owner: LifecycleOwner, configurator: Callback2<Track>, callback: Callback2<Tagged<Track>>): ActionTarget? {
        val track = Track(name, owner)
        configurator.accept(track)
        return dispatchRequest(track, model, callback)
    }
    
    fun dispatchToContainer(name: String, group: ViewGroup, owner: LifecycleOwner, callback: Callback2<Tagged<Track>>): ActionTarget? {
        // Wraps the container in a ViewGroupTarget as the ItemModel. dispatchToActivity does the
        // same with an ActivityTarget.
        return dispatchRequest(Track(name, owner), ViewGroupTarget(group), callback)
    }
    
    fun dispatchToActivity(name: String, activity: Activity, owner: LifecycleOwner, callback: Callback2<Tagged<Track>>): ActionTarget? {
        return dispatchRequest(Track(name, owner), ActivityTarget(activity), callback)
    }
    
    override fun countLoaded(track: String): Int {
        val sb = StringBuilder()
        DefaultMessageText.value.log(
            StringDecoder.decode(byteArrayOf(), 1),
            StringAppender.appendText(byteArrayOf(), 173, sb, track)
        )
        return getOrCreate().countLoaded(track)
    }
    
    override fun show(track: Track, callback: Callback2<Tagged<Track>>): Boolean {
        DefaultMessageText.value.log(
            StringDecoder.decode(byteArrayOf(), 64),
            StringDecoder.decode(byteArrayOf(), 25) + track.name
        )
        return getOrCreate().show(track, callback)
    }
    
    /**
     * The lifecycle calls pause, resume, stop and start forward to the delegate unchanged, in
     * whatever order the caller uses.
     */
    override fun pause() {
        getOrCreate().pause()
    }
    
    override fun resume() {
        getOrCreate().resume()
    }
    
    override fun stop() {
        getOrCreate().stop()
    }
    
    override fun start() {
        getOrCreate().start()
    }
    
    override fun createLoader(context: Context, name: String): Resource<BaseOverlay> {
        val sb = StringBuilder()
        DefaultMessageText.value.log(
            NativeStringDecoder.decode(byteArrayOf(), 139),
            StringAppender.appendString(byteArrayOf(), 249, sb, name)
        )
        // The returned Resource says whether loading succeeded and carries an optional message.
        return getOrCreate().createLoader(context, name)
    }
    
    // Loads the placement with the application context, for a later show
    fun loadDefault(name: String): Resource<BaseOverlay> {
        return createLoader(AppContextHolder.getContext(), name)
    }

    // Loads the placement for a later show and answers the callback with the outcome
    fun loadAd(name: String, callback: Callback2<Tagged<Track>>) {
        val result = loadDefault(name)
        // Calls the callback once, synchronously, with a new name-only Track. A successful
        // Resource maps to LOADED and anything else to FAILED. A null message becomes an empty
        // string.
        callback.accept(Tagged(Track(name), if (result.isSuccess()) Metadata.LOADED else Metadata.FAILED, result.message ?: ""))
    }

    override fun unload(name: String) {
        getOrCreate().unload(name)
    }
    
    /**
     * A stateless singleton callback that logs the whole Tagged result.
     */
    object LogConsumer : Callback2<Tagged<Track>> {
        override fun accept(result: Tagged<Track>) {
            DefaultMessageText.value.log(
                NativeStringDecoder.decode(byteArrayOf(), 149),
                StringDecoder.decode(byteArrayOf(), 37) + result
            )
        }
    }
}
