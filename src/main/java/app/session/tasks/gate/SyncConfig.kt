package app.session.tasks.gate

import app.prefs.store.PrefsKt

/**
 * The last time the user was looked up on the server, and whether the server answered.
 */
object SyncConfig {

    private const val KEY = "SyncConfig_last_check"

    @JvmStatic
    fun record(result: TimedResult) {
        PrefsKt.putSerializable(KEY, result)
    }
}
