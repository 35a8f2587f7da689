package app.book

import android.content.Context

/** An ad bound to a context, released when its owner goes away. */
abstract class BaseOverlay(val context: Context) {
    open fun onRelease() {
    }
}
