/*
 * Runs a Task subclass named in the work input data on a WorkManager coroutine worker, and
 * enqueues or cancels that work by class. The schedule functions store the class name under
 * DATA_KEY and enqueue unique one-time work named after that class. doWork reads the name back,
 * checks by reflection that the class is a Task, creates it with its no-argument constructor,
 * executes it and maps the boolean outcome to success or failure. In the finally block, a task
 * that still needs quota schedules itself again through the same companion function.
 */
package app.work.quota

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.callback.Callback2
import app.activity.tracker.logging.loggers.main.MainLogger
import app.log2.log
import app.activity.tracker.util.AppContextHolder
import app.activity.tracker.util.AppLogger
import app.text.building.core.StringAppender
import app.text.decoding.core.impl.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import java.util.concurrent.TimeUnit

class TaskWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        // Stays null when an exception is caught, so the final return turns that case into
        // failure.
        var result: Result? = null
        // Declared outside the try so the finally block can still reach the instance after an
        // exception.
        var task: Task? = null
        try {
            val className: String? = inputData.getString(DATA_KEY)
            // An absent or empty name fails at once; task is still null, so the finally block
            // schedules nothing.
            if (className.isNullOrEmpty()) {
                MainLogger.log(
                    StringDecoder.decode(byteArrayOf(), 111),
                    StringDecoder.decode(byteArrayOf(), 186)
                )
                return Result.failure()
            }
            // An unknown name throws here, and the catch below leaves result null, which becomes
            // failure.
            val clazz: Class<*> = Class.forName(className)
            var isTaskClass = true
            // Accepts Task itself and any class that extends or implements it.
            if (!Task::class.java.isAssignableFrom(clazz)) {
                isTaskClass = false
            }
            if (!isTaskClass) {
                AppLogger.log(
                    StringDecoder.decode(byteArrayOf(), 180),
                    StringDecoder.decode(byteArrayOf(), 173) + clazz + StringDecoder.decode(byteArrayOf(), 212)
                )
                return Result.failure()
            }


            // Needs an accessible no-argument constructor; any exception it throws reaches the
            // catch below.
            task = clazz.newInstance() as? Task
            if (task == null) {
                MainLogger.log(
                    NativeStringDecoder.decode(byteArrayOf(), 2),
                    StringDecoder.decode(byteArrayOf(), 130)
                )
                return Result.failure()
            }
            val taskResult: Boolean = task.execute()
            AppLogger.log(
                NativeStringDecoder.decode(byteArrayOf(), 236),
                StringDecoder.decode(byteArrayOf(), 133) + taskResult
            )
            task.setResult(taskResult)
            result = if (taskResult) Result.success() else Result.failure()
        } catch (t: Throwable) {
            t.printStackTrace()
        } finally {
            // Reschedules the task after its next attempt's delay when it still needs quota and was not stopped
            if (task != null && task.needsQuota() && !isStopped) {
                // The delay adds one millisecond to delayMillis for this attempt, so a delay of
                // 30000 becomes 30001.
                val attempt = task.nextAttempt(true)
                schedule(task.javaClass, task.delayMillis(attempt) + 1)
            }
        }

        return if (result == null) Result.failure() else result
    }

    companion object {
        @JvmField
        val TAG: String = NativeStringDecoder.decode(byteArrayOf(), 178)
        private val DATA_KEY = StringDecoder.decode(byteArrayOf(), 121)
        /**
         * Uses NoOpConstraints, so the request carries no constraints.
         */
        fun <T : Task> schedule(c: Class<T>, later: Long = 0) {
            scheduleWithConstraints(c, later, NoOpConstraints)
        }

        fun <T : Task> scheduleWithConstraints(
            c: Class<T>,
            later: Long = 0,
            constraintsBuilder: Callback2<Constraints.Builder>
        ) {
            // The caller's callback edits the builder before build, adding whatever constraints it
            // needs.
            val constraints = Constraints.Builder()
                .run {
                    constraintsBuilder.accept(this)
                    build()
                }
            // The class name is both the unique work name and the input value, so each Task class
            // has at most one queued request.
            val className = c.name
            val tag = StringDecoder.decode(byteArrayOf(), 200)
            val message = StringBuilder()
            StringAppender.appendString(byteArrayOf(), 53, message, className)
            MainLogger.log(tag, StringAppender.appendLongAndBuild(byteArrayOf(), 52, message, later))
            val data: Data = Data.Builder()
                .run {
                    putString(DATA_KEY, className)
                    build()
                }
            val workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(TaskWorker::class.java)
                .setConstraints(constraints)
                .setInitialDelay(later, TimeUnit.MILLISECONDS)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000, TimeUnit.SECONDS)
                .setInputData(data)
                .build()
            // REPLACE means scheduling a class again replaces its existing request, with the new
            // delay and constraints.
            WorkManager.getInstance(AppContextHolder.getApplication()).enqueueUniqueWork(
                className, ExistingWorkPolicy.REPLACE, workRequest
            )
        }

        /**
         * Cancels by the same unique name that scheduleWithConstraints uses for this class.
         */
        fun <T : Task> cancel(c: Class<T>) {
            val className = c.name
            MainLogger.log(
                NativeStringDecoder.decode(byteArrayOf(), 19),
                StringAppender.appendStringAndBuild(byteArrayOf(), 200, StringBuilder(), className)
            )
            WorkManager.getInstance(AppContextHolder.getApplication()).cancelUniqueWork(className)
        }


        object NoOpConstraints : Callback2<Constraints.Builder> {
            override fun accept(builder: Constraints.Builder) {}
        }
    }

}
