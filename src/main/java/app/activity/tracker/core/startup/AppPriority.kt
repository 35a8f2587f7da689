package app.activity.tracker.core.startup

/** Plugin priorities; a higher value is initialized earlier. */
object AppPriority {
    const val ADMOB_ADS = 0
}
