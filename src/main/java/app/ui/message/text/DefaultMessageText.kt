package app.ui.message.text

import app.log2.JsonLogger

/** The ad layer's default logger. */
object DefaultMessageText : JsonLogger() {
    @JvmStatic
    val value: JsonLogger
        get() = this
}
