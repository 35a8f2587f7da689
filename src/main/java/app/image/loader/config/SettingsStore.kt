/*
 * A singleton JsonLogger whose tag override reads and writes a private backing string that starts
 * from a decoded value.
 */
package app.image.loader.config

import app.log2.JsonLogger
import app.util.strings.StringDecoder

object SettingsStore : JsonLogger() {
    private var value: String = StringDecoder.decode(byteArrayOf(), 79)
    override var tag: String
        get() = value
        set(value) {
            this.value = value
        }
}
