package app.work.quota

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/** A worker that [TaskScheduler] enqueues as unique work under its class name. */
abstract class QuotaWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters)
