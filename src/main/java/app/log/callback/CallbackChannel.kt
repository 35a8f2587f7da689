package app.log.callback

import app.log2.JsonLogger
import com.vg.nativecodec.NativeStringDecoder

/** The log channel of the ad callbacks. */
object CallbackChannel : JsonLogger() {

    override var tag: String = NativeStringDecoder.decode(byteArrayOf(), 31)
}
