/*
 * A single JsonLogger object whose tag is decoded at load, and instance exposes it as a static
 * getter to Java callers.
 */
package app.session

import app.log2.JsonLogger
import com.vg.nativecodec.NativeStringDecoder

object SessionHolder : JsonLogger() {

    override var tag: String = NativeStringDecoder.decode(byteArrayOf(), 77)

    @JvmStatic
    val instance: SessionHolder
        get() = this
}
