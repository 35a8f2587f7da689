package app.timesync

import android.os.SystemClock

/**
 * How long ago the time sync was initialized and the session started: the repositories fall back
 * to a timed fetch once these delays pass their timeouts.
 */
class DelayProvider private constructor() {

    @Volatile
    private var initializedAt = 0L

    @Volatile
    private var startedAt = 0L

    fun initialize() {
        initializedAt = SystemClock.elapsedRealtime()
    }

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    /** Milliseconds since [initialize], 0 before it. */
    fun getDelayMillis(): Long = since(initializedAt)

    /** Milliseconds since [start], 0 before it. */
    fun getSettingsDelayMillis(): Long = since(startedAt)

    private fun since(mark: Long): Long = if (mark == 0L) 0L else SystemClock.elapsedRealtime() - mark

    companion object {
        private val shared by lazy { DelayProvider() }

        @get:JvmName("instance")
        val instance: DelayProvider
            get() = shared

        @JvmStatic
        fun getInstance(): DelayProvider = shared
    }
}
