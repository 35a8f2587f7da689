package app.ads.manager

import java.util.concurrent.atomic.AtomicBoolean

/** The placement manager's session: when it began and whether the app has paused it. */
class AdSessionTracker private constructor() {

    private val paused = AtomicBoolean(false)

    var startedAt: Long = System.currentTimeMillis()
        private set

    /** Starts a new session. */
    fun reset() {
        startedAt = System.currentTimeMillis()
        paused.set(false)
    }

    fun pause() {
        paused.set(true)
    }

    fun resume() {
        paused.set(false)
    }

    fun isPaused(): Boolean = paused.get()

    companion object {
        private val shared by lazy { AdSessionTracker() }

        @JvmStatic
        fun getInstance(): AdSessionTracker = shared
    }
}
