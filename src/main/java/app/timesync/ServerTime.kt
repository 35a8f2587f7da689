package app.timesync

import android.os.SystemClock

/**
 * Server clock from the last network time sync: the synced time moved on by the elapsed time since,
 * or 0 while no sync has been recorded.
 */
class ServerTime(private val sync: NetTimeSync) {

    object Holder {
        private val serverTime by lazy { ServerTime(NetTimeSync()) }

        @JvmStatic
        fun getInstance(): ServerTime = serverTime
    }

    fun getSync(): NetTimeSync = sync

    fun currentTimeMillis(): Long {
        val record = sync.getCachedRecord() ?: return 0L
        if (record.networkTime <= 0L) {
            return 0L
        }
        return record.networkTime + (SystemClock.elapsedRealtime() - record.elapsedRealtime)
    }
}
