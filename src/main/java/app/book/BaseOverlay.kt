package app.book

import android.content.Context
import app.book.model.FieldEntry
import app.book.model.Metadata
import app.book.model.Track
import app.callback.Callback2
import java.util.concurrent.atomic.AtomicBoolean

/** An ad bound to a context, released when its owner goes away. */
abstract class BaseOverlay(val context: Context) {

    /** How the ad is laid out: [kind] 4 is the large-image style. */
    class Config {
        var kind: Int = 0
    }

    val config = Config()

    /** The placement the ad was loaded for and the card it shows, set by [init]. */
    var entry: FieldEntry? = null
        private set
    var card: CardItem? = null
        private set

    /** Hears the stages the ad goes through (shown, clicked, closed...). */
    var callback: Callback2<Tagged<Track>>? = null

    protected val dismissed = AtomicBoolean(false)

    fun init(entry: FieldEntry, card: CardItem) {
        this.entry = entry
        this.card = card
        config.kind = card.rank
    }

    fun dispatchStatus(status: Metadata, message: String) {
        callback?.accept(Tagged(Track(entry?.label ?: ""), status, message))
    }

    open fun dismiss() {
    }

    open fun onRelease() {
    }
}
