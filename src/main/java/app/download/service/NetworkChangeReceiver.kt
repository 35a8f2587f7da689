/*
 * Listens for two broadcast actions registered at runtime and, for matching intents, reads a long
 * extra and acts only when it is positive. register and unregister toggle an atomic flag, so
 * repeated calls register or unregister the receiver at most once each. onReceive dispatches on
 * the action string. For one action it passes the id to DownloadHelper to query and open, for
 * another it only logs it, and a third is matched but ignored.
 */
package app.download.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.log.AppLogger
import app.util.text.codec.decode.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Broadcast receiver registered at runtime on the application context.
 * For two of its actions it reads a long extra and acts on positive values.
 */
class NetworkChangeReceiver(context: Context) : BroadcastReceiver() {

    /**
     * The application context is kept rather than the caller's, so registration outlives any
     * Activity passed in and unregisterReceiver uses the same context.
     */
    private val appContext: Context = context.applicationContext

    /**
     * Registers this receiver on the application context if not already registered.
     */
    fun register() {
        // compareAndSet makes a second register call a no-op until unregister has run, so the
        // receiver is never registered twice.
        if (isRegistered.compareAndSet(false, true)) {
            val filter = IntentFilter()
            filter.addAction(StringDecoder.decode(byteArrayOf(), 110))
            filter.addAction(StringDecoder.decode(byteArrayOf(), 173))
            appContext.registerReceiver(this, filter)
        }
    }

    /**
     * Unregister this receiver safely.
     */
    fun unregister() {
        if (isRegistered.compareAndSet(true, false)) {
            appContext.unregisterReceiver(this)
        }
    }

    private val isRegistered = AtomicBoolean(false)

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        val action = intent.action ?: return
        when (action) {
            NativeStringDecoder.decode(byteArrayOf(), 13) -> {
                // A missing extra yields -1, and the check below also skips 0, so only positive
                // ids reach DownloadHelper.
                val extraValue = intent.getLongExtra(NativeStringDecoder.decode(byteArrayOf(), 122), -1L)
                if (extraValue > 0) {
                    logger().info(NativeStringDecoder.decode(byteArrayOf(), 177) + extraValue)
                    val cursor = DownloadHelper.queryStatus(extraValue)
                    DownloadHelper.openCompletedDownload(extraValue, cursor)
                }
            }
            StringDecoder.decode(byteArrayOf(), 100) -> {
                val extraValue = intent.getLongExtra(NativeStringDecoder.decode(byteArrayOf(), 106), -1L)
                if (extraValue > 0) {
                    logger().debug(StringDecoder.decode(byteArrayOf(), 211) + extraValue)
                }
            }
            NativeStringDecoder.decode(byteArrayOf(), 135) -> {
                // Recognised but not handled.
            }
        }
    }

    fun logger(): AppLogger.TaggedLogger {
        return AppLogger.getLogger(NativeStringDecoder.decode(byteArrayOf(), 251))
    }

}
