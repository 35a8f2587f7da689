/*
 * A JsonLogger singleton whose only change is its own tag.
 */
package app.device.settings

import app.log2.JsonLogger
import app.support.text.codec.strings.StringDecoder

internal object SettingsStore : JsonLogger() {

    override var tag = StringDecoder.decode(byteArrayOf(), 144)

}
