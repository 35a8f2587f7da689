package app.cache

/**
 * Values kept for the running session only.
 */
object PreferenceStore {

    object SessionStore {
        // time the user last answered the agreement dialog in this session, 0 when not yet
        @Volatile
        var lastTimestamp: Long = 0L
            private set

        @JvmStatic
        fun updateTimestamp(time: Long) {
            lastTimestamp = time
        }
    }
}
