package app.session.tasks.gate

import app.prefs.store.PrefsKt

/**
 * The last time the session was looked up on the server, and whether the server answered.
 */
object SyncScheduler {

    private const val KEY = "SyncScheduler_last_check"

    @JvmStatic
    fun record(result: TimedResult) {
        PrefsKt.putSerializable(KEY, result)
    }
}
