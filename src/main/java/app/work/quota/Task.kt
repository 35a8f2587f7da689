package app.work.quota

/**
 * A unit of background work that [TaskWorker] builds by class name, runs, and schedules again
 * while it still [needsQuota].
 */
interface Task {
    val tag: String

    /** Whether the task is to run again after this run. */
    fun needsQuota(): Boolean

    /** The attempt number the next run is for. */
    fun nextAttempt(lastSucceeded: Boolean): Int

    fun delayMillis(attempt: Int): Long

    suspend fun execute(): Boolean

    fun setResult(successful: Boolean)
}
