/*
 * log puts a decoded prefix before each message and writes it through Logger2.logDebug.
 */
package app.bootstrap

import app.core2.Logger2
import com.vg.nativecodec.NativeStringDecoder

private val debugInit = NativeStringDecoder.decode(byteArrayOf(), 100)
fun log(s: String) {
    Logger2.logDebug(NativeStringDecoder.decode(byteArrayOf(), 118) + s)
}
