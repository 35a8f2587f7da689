/*
 * Measures time on SystemClock.elapsedRealtime; start must run first, and pause freezes the
 * reading until the next start.
 */
package app.deeplink

import android.os.SystemClock
import kotlin.math.abs
import kotlin.math.max

class ElapsedTimer {

    private var startTime: Long = 0

    private var stopTime: Long = 0

    fun start() = SystemClock.elapsedRealtime().also {
        startTime = it
        stopTime = 0
    }

    fun pause() = 0L.also {
        stopTime = SystemClock.elapsedRealtime()
    }

    fun getElapsed(): Long {
        if (startTime == 0L) return INVALID_TIME

        val stop = if (stopTime <= 0) SystemClock.elapsedRealtime() else stopTime
        return abs(startTime - stop)
    }

    /**
     * Once more than millis has passed, or the timer never ran, it restarts and returns the old
     * reading (0 if it never ran); otherwise it returns INVALID_TIME and keeps running.
     */
    fun remainingAfter(millis: Long): Long {
        val currentTime = getElapsed()
        return if (currentTime == INVALID_TIME || currentTime > millis) {
            start()
            max(currentTime, 0L)
        } else {
            INVALID_TIME
        }

    }

    companion object {
        const val INVALID_TIME = -1L
    }
}
