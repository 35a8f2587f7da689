package app.book

import android.content.Context

/** An ad bound to a context, released when its owner goes away. */
abstract class BaseOverlay(val context: Context) {

    /** How the ad is laid out: [kind] 4 is the large-image style. */
    class Config {
        var kind: Int = 0
    }

    val config = Config()

    open fun onRelease() {
    }
}
