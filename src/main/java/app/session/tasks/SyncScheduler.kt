/*
 * Schedules the session workers as unique one-time WorkManager jobs, each under its own work name,
 * so scheduling again replaces the pending job instead of adding a second one. The class also
 * holds two formatters, one for timestamps and one for elapsed-time strings.
 */
package app.session.tasks

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.activity.tracker.util.AppContextHolder
import app.config.AssetConstants
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Schedules the session workers as unique one-time work: [SyncWorker] for the next step of its
 * ladder, [DailyResetWorker] for the next daily reset. Delays are in seconds.
 */
object SyncScheduler {

    @JvmStatic
    fun scheduleCheck(delaySeconds: Long) {
        enqueue(AssetConstants.tagName(), SyncWorker::class.java, delaySeconds)
    }

    @JvmStatic
    fun enqueueRefresh(delaySeconds: Long) {
        enqueue(AssetConstants.dailyResetWorkName(), DailyResetWorker::class.java, delaySeconds)
    }

    /**
     * REPLACE cancels any pending work with the same name, so the latest call wins. A negative
     * delay is clamped to zero, so -30 runs at once.
     */
    private fun enqueue(name: String, cls: Class<out androidx.work.ListenableWorker>, delaySeconds: Long) {
        val work = OneTimeWorkRequest.Builder(cls)
            .setInitialDelay(maxOf(delaySeconds, 0L), TimeUnit.SECONDS)
            .build()
        WorkManager.getInstance(AppContextHolder.getContext())
            .enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, work)
    }

    @JvmStatic
    fun formatDateTime(calendar: Calendar): String {
        // Locale.US keeps the digits ASCII; the time zone is the device default.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(calendar.time)
    }

    @JvmStatic
    fun formatDuration(millis: Long): String {
        val seconds = millis / 1000
        // For example, 3723000 ms is 3723 s, which gives "01:02:03". Hours do not wrap at 24, so
        // 90000 s gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
