/*
 * Keeps a process-wide connection flag that a broadcast receiver updates once register has
 * attached it to a context. Each broadcast is read through integer extras: only when the first
 * extra is 2 or 5 does the second extra decide the flag, and any other value clears it.
 * setConnected lets other code overwrite the flag until the next broadcast replaces it.
 */
package app.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.vg.nativecodec.NativeStringDecoder

import app.log.AppLogger

import app.common.decode.text.core.StringDecoder

import app.common.append.text.core.StringAppender

object ConnectionMonitor {

    private val logger = AppLogger.getTaggedLogger(NativeStringDecoder.decodeString(byteArrayOf(), 37))
    /**
     * Volatile so a write made in the receiver is seen by readers on other threads.
     */
    @Volatile
    var isConnected: Boolean = false
        private set

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val intExtra = intent.getIntExtra(StringDecoder.decodeString(byteArrayOf(), 170), -1)
            if (intExtra == 2 || intExtra == 5) {
                val extraValue = intent.getIntExtra(NativeStringDecoder.decodeString(byteArrayOf(), 42), -1)
                val wifiStatusMetric = if (extraValue == 2) true else false
                val mobileStatusMetric = if (extraValue == 1) true else false

                getLogger().debugTagged(
                    StringDecoder.decodeString(byteArrayOf(), 22),
                    StringBuilder().apply {
                        StringAppender.appendDecoded(byteArrayOf(), 174, this, wifiStatusMetric)
                        append(StringDecoder.decodeString(byteArrayOf(), 157))
                        append(mobileStatusMetric)
                    }.toString(),
                )
                // Only the value-2 case sets the flag, so a value of 1, logged as the mobile case,
                // leaves it false.
                isConnected = wifiStatusMetric
            } else {
                getLogger().debugTagged(NativeStringDecoder.decodeString(byteArrayOf(), 59),
                    NativeStringDecoder.decodeString(byteArrayOf(), 82))
                isConnected = false
            }
        }
    }

    @JvmStatic
    fun getLogger(): AppLogger.TaggedLogger {
        return logger
    }

    @JvmStatic
    fun setConnected(value: Boolean) {
        isConnected = value
    }

    fun register(context: Context) {
        val intentFilter = IntentFilter(StringDecoder.decodeString(byteArrayOf(), 50))
        // runCatching hides a failed registration, and the flag then stays at its last value,
        // which is false at start.
        kotlin.runCatching {
            context.registerReceiver(receiver, intentFilter)
        }
    }
}
