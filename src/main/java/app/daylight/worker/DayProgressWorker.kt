package app.daylight.worker

import app.activity.tracker.util.AppContextHolder
import app.optout.OptOutManager
import app.work.quota.BaseTask
import java.util.concurrent.TimeUnit

/**
 * The opt-out follow-up that [OptOutManager] schedules once the user record arrives: reads the
 * system's opt-out state for the app again, and again each day after.
 */
class DayProgressWorker : BaseTask() {

    override val tag: String = OptOutManager.TAG

    override fun delayMillis(attempt: Int): Long = TimeUnit.DAYS.toMillis(1)

    override suspend fun execute(): Boolean =
        OptOutManager.instance.checkOptOut(AppContextHolder.getApplication())
}
