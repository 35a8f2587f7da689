/*
 * Implements StateListener by writing a debug log entry for each call and then invoking a fixed
 * set of EventCallbacks methods at once, each with a new Track built from the key. Registration
 * fires opened, added, cleared and changed; unregistration fires closed, loaded, hidden and shown.
 * startWithConfig fires only closed and loaded and never reads the item or action.
 */
package app.lifecycle.observer

import androidx.lifecycle.LifecycleOwner
import app.ad.view.ActionCallback
import app.target.api.ItemModel
import app.book.model.Track
import app.databinding.feature.EventCallbacks
import app.databinding.feature.StateListener
import app.log.AppLogger
import app.util.codec.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

/**
 * Default listener: logs each call and immediately fires the matching callbacks.
 */
class LoggingObserver : StateListener {
    companion object LoggingObserverCompanion {
        private val tag = StringDecoder.decodeString(byteArrayOf(), 175)
    }

    /**
     * The callbacks run on the caller's thread in the order written and finish before this
     * returns, so a listener sees opened before added.
     */
    override fun onRegister(owner: LifecycleOwner, key: String, events: EventCallbacks) {
        AppLogger.debugLegacy(NativeStringDecoder.decodeString(byteArrayOf(), 52), NativeStringDecoder.decodeString(byteArrayOf(), 107) + key)
        events.onItemOpened(Track(key))
        events.onItemAdded(Track(key))
        events.onItemCleared(Track(key))
        events.onItemChanged(Track(key))
    }

    /**
     * Each callback gets its own Track instance rather than one shared object.
     */
    override fun onUnregister(owner: LifecycleOwner, key: String, events: EventCallbacks) {
        AppLogger.debugLegacy(NativeStringDecoder.decodeString(byteArrayOf(), 17), StringDecoder.decodeString(byteArrayOf(), 184) + key)
        events.onItemClosed(Track(key))
        events.onItemLoaded(Track(key))
        events.onItemHidden(Track(key))
        events.onItemShown(Track(key))
    }

    override fun startWithConfig(owner: LifecycleOwner, key: String, item: ItemModel, action: ActionCallback?, events: EventCallbacks) {
        AppLogger.debugLegacy(NativeStringDecoder.decodeString(byteArrayOf(), 221), NativeStringDecoder.decodeString(byteArrayOf(), 91) + key)
        events.onItemClosed(Track(key))
        events.onItemLoaded(Track(key))
    }
}
