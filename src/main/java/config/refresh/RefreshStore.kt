package config.refresh

import app.cache.store.SharedPrefsStore

/**
 * What [RefreshManager] keeps across starts: the server expiry it last acted on, the reactivate flag of
 * its last decision for that expiry (paused), its enabled switch, and the suppress switch that keeps it off.
 */
internal object RefreshStore {
    private const val KEY_EXPIRY = "refresh_expiry"
    private const val KEY_FLAG = "refresh_paused"
    private const val KEY_ENABLED = "refresh_enabled"
    private const val KEY_SUPPRESSED = "refresh_suppressed"

    fun saveExpiry(expiry: Long) {
        SharedPrefsStore.putLong(KEY_EXPIRY, expiry)
    }

    fun remoteTime(): Long = SharedPrefsStore.getLong(KEY_EXPIRY, -1L)

    fun saveFlag(value: Boolean) {
        SharedPrefsStore.putBoolean(KEY_FLAG, value)
    }

    fun isPaused(): Boolean = SharedPrefsStore.getBoolean(KEY_FLAG)

    fun saveEnabled(flag: Boolean) {
        SharedPrefsStore.putBoolean(KEY_ENABLED, flag)
    }

    fun loadEnabled(): Boolean = SharedPrefsStore.getBoolean(KEY_ENABLED, true)

    fun isSuppressed(): Boolean = SharedPrefsStore.getBoolean(KEY_SUPPRESSED)
}
