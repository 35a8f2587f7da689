package app.ads.manager

import android.content.Context
import app.callback.Callback2
import app.ads.core.util.Resource
import app.book.BaseOverlay
import app.book.Tagged
import app.book.model.Track
import app.target.api.ItemModel

/** Loads and shows ads by placement name; AdManager hands every call on to one of these. */
interface AdInitListener {
    fun isAvailable(track: String): Boolean

    fun release()

    fun dispatchRequest(track: Track, model: ItemModel, callback: Callback2<Tagged<Track>>): ActionTarget?

    fun show(track: Track, callback: Callback2<Tagged<Track>>): Boolean

    fun pause()

    fun resume()

    fun stop()

    fun start()

    fun createLoader(context: Context, name: String): Resource<BaseOverlay>

    fun unload(name: String)

    fun countLoaded(track: String): Int
}
