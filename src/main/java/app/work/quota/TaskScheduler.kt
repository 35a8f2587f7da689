/*
 * Schedules one-time WorkManager requests for QuotaWorker subclasses and stores a per-class
 * StatusRecord in PrefsManager. The worker's class name is the single key tying these together: it
 * names the unique work in enqueue and cancel, goes into the request's input data, and is the
 * prefs key that saveRecord writes and getRecord reads. The read methods turn any exception during
 * lookup or parsing into null.
 */
package app.work.quota

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.activity.tracker.util.AppContextHolder
import app.activity.tracker.util.GsonUtils
import app.log2.RootLogger
import app.log2.log
import app.prefs.store.PrefsManager
import app.strings.decode.core.impl.StringDecoder
import app.strings.format.core.StringAppender
import com.google.gson.Gson
import com.vg.nativecodec.NativeStringDecoder
import java.util.concurrent.TimeUnit

object TaskScheduler {
    private val gsonLazy by lazy { Gson() }
    private val defaultKey = StringDecoder.decode(byteArrayOf(), 8)

    @JvmField
    val defaultTag = StringDecoder.decode(byteArrayOf(), 234)

    /**
     * Same read as getRecord, but with a caller-chosen prefs key rather than a worker class.
     */
    fun loadRecord(name: String): StatusRecord? =
        try {
            val json = PrefsManager.getInstance().getString(name, "")
            GsonUtils.fromJson4(json, StatusRecord::class.java)
        } catch (e: Exception) {
            null
        }

    fun saveRecord(cls: Class<out QuotaWorker>, success: Boolean) {
        // The record pairs the save time in epoch milliseconds with the outcome.
        val rec = StatusRecord(System.currentTimeMillis(), success)
        PrefsManager.getInstance().putSerializable(cls.name, rec)
    }

    fun enqueue(
        cls: Class<out QuotaWorker>,
        delayMs: Long = 0L,
        policy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE,
        constraintsBuilder: (Constraints.Builder.() -> Unit)? = null
    ) {
        // A null builder lambda yields an empty Constraints, so the request runs with no
        // conditions.
        val constraints = Constraints.Builder()
            .apply { constraintsBuilder?.invoke(this) }
            .build()

        val name = cls.name
        val message = StringBuilder()
        StringAppender.appendPair(byteArrayOf(), 94, message, name)
        RootLogger.getInstance().createTagHolder(StringDecoder.decode(byteArrayOf(), 66)).log(
            StringDecoder.decode(byteArrayOf(), 239),
            StringAppender.appendLongAndBuild(byteArrayOf(), 103, message, delayMs)
        )

        val data = Data.Builder().putString(NativeStringDecoder.decode(byteArrayOf(), 110), name).build()

        val work = OneTimeWorkRequest.Builder(cls)
            .setConstraints(constraints)
            .setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
            .setInputData(data)
            .build()

        // With the default REPLACE policy, enqueuing a class that already has pending work cancels
        // that request and schedules this one, so the latest delay wins.
        WorkManager.getInstance(AppContextHolder.getContext())
            .enqueueUniqueWork(name, policy, work)
    }

    /** Cancel all scheduled instances of the given worker class. */
    fun cancel(cls: Class<out QuotaWorker>) {
        val name = cls.name
        RootLogger.getInstance().createTagHolder(StringDecoder.decode(byteArrayOf(), 166)).log(
            NativeStringDecoder.decode(byteArrayOf(), 166),
            StringAppender.appendStringAndBuild(byteArrayOf(), 122, StringBuilder(), name)
        )
        // Uses the same class-name key as enqueue, so it reaches whatever request enqueue last
        // kept for the class.
        WorkManager.getInstance(AppContextHolder.getContext()).cancelUniqueWork(name)
    }

    fun getRecord(cls: Class<out QuotaWorker>): StatusRecord? =
        try {
            val json = PrefsManager.getInstance().getString(cls.name, "")
            GsonUtils.fromJson4(json, StatusRecord::class.java)
        } catch (e: Exception) {
            null
        }
}
