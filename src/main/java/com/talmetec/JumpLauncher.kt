/*
 * Loads a native library once, when the object is first used. It also offers a helper that wraps
 * an intent in a new intent and sends it through the app-local broadcast manager. A load failure
 * is caught, so the object still initializes; the failure is logged as a warning only when Logger2
 * is enabled.
 */
package com.talmetec

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core2.Logger2
import app.text.codec.string.decoder.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

/**
 * 跳转启动器
 */
object JumpLauncher {

    // Loads the native library once, when the class is first used
    init {
        runCatching {
            System.loadLibrary(StringDecoder.decode(byteArrayOf(), 65))
        }.onSuccess {
            Logger2.logDebug(NativeStringDecoder.decode(byteArrayOf(), 92))
        }.onFailure { e ->
            val message = StringDecoder.decode(byteArrayOf(), 158)
            if (Logger2.isEnabled()) {
                Log.w(NativeStringDecoder.decode(byteArrayOf(), 59), message, e)
            }
        }
    }

    @JvmStatic
    fun sendLocalBroadcast(context: Context, dispatchIntent: Intent) {
        // The original intent travels as an extra next to an integer extra set to 1. Only
        // receivers registered with this process's LocalBroadcastManager can get it.
        Intent(StringDecoder.decode(byteArrayOf(), 21)).apply {
            putExtra(NativeStringDecoder.decode(byteArrayOf(), 207), dispatchIntent)
            putExtra(NativeStringDecoder.decode(byteArrayOf(), 212), 1)
        }.let {
            LocalBroadcastManager.getInstance(context).sendBroadcast(it)
        }
    }
}
