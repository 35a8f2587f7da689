package app.config

/**
 * Names and keys of the session workers: the work names (also their log tags) and the keys under
 * which each keeps its progress.
 */
object AssetConstants {

    @JvmStatic
    fun tagName(): String = "SyncWorker"

    @JvmStatic
    fun dataKeyName(): String = "sync_worker_step"

    @JvmStatic
    fun timeKeyName(): String = "sync_worker_time"

    @JvmStatic
    fun suffixText(): String = "started"

    @JvmStatic
    fun prefixText(): String = "next step at"

    @JvmStatic
    fun dailyResetWorkName(): String = "DailyResetWorker"

    @JvmStatic
    fun dailyResetCountKey(): String = "daily_reset_count"
}
