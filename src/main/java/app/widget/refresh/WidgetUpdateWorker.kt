/*
 * Refreshes the app's home-screen widgets as WorkManager work. startWork wraps the job in a
 * future, and launchWork starts a coroutine on Dispatchers.Default that runs update. update loads
 * the first content page, then on the main thread gives any items to WidgetRefresher and pushes
 * new views to each placed widget. The future stays pending until update completes it with retry
 * when updateAllWidgets returns -1, or otherwise with success followed by a new enqueue.
 */
package app.widget.refresh

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.app.widget.WidgetProvider
import com.vg.nativecodec.NativeStringDecoder
import app.log.AppLogger
import app.content.repository.ContentRepository
import app.codec.StringDecoder
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WidgetUpdateWorker(context: Context, workerParams: WorkerParameters) : ListenableWorker(context, workerParams) {

    companion object {
        val TAG = NativeStringDecoder.decodeString(byteArrayOf(), 170)

        /**
         * Runs as getFuture's resolver, and its return value serves only as the future's debug
         * label.
         */
        private fun launchWork(
            worker: WidgetUpdateWorker,
            completer: CallbackToFutureAdapter.Completer<Result>
        ): Any {
            AppLogger.debugLegacy(
                NativeStringDecoder.decodeString(byteArrayOf(), 65),
                NativeStringDecoder.decodeString(byteArrayOf(), 88)
            )

            val context = worker.applicationContext

            return GlobalScope.launch(Dispatchers.Default) {
                worker.update(context, completer)
            }
        }
    }

    override fun startWork(): ListenableFuture<Result> {
        return CallbackToFutureAdapter.getFuture { completer -> launchWork(this, completer) }
    }

    private suspend fun update(context: Context, completer: CallbackToFutureAdapter.Completer<Result>): Boolean {
        AppLogger.debugLegacy(
            StringDecoder.decode(byteArrayOf(), 182),
            NativeStringDecoder.decodeString(byteArrayOf(), 202)
        )

        // If data or items is null, fetchedItems is null, which the check below treats like an
        // empty list.
        val fetchedItems = ContentRepository.instance.loadPages("", null, 1).data?.items

        withContext(Dispatchers.Main) {
            // With no fetched items, setItems is skipped rather than given an empty list.
            if (!fetchedItems.isNullOrEmpty()) {
                WidgetRefresher.setItems(fetchedItems)
            }

            val updated = updateAllWidgets(context)

            // Three placed widgets give 3 and none give 0, and both lead to success.
            if (updated < 0) {
                completer.set(Result.retry())
            } else {
                completer.set(Result.success())
                // Only a successful run enqueues the next one, while retry leaves rescheduling to
                // WorkManager's backoff.
                WidgetRefresher.enqueueWork(context, 2)
            }
        }
        return false
    }

    /**
     * Schedules a refresh for every placed widget.
     * Returns the number of widgets scheduled, 0 if there are none, -1 on failure.
     */
    private fun updateAllWidgets(context: Context): Int {
        val widgetManager = AppWidgetManager.getInstance(context)

        // A failed id lookup counts as no widgets, so the method returns 0 rather than -1.
        val ids = try {
            widgetManager.getAppWidgetIds(ComponentName(context, WidgetProvider::class.java))
        } catch (_: Exception) {
            intArrayOf()
        }
        if (ids.isEmpty()) {
            return 0
        }

        // One refresher instance serves every coroutine launched below.
        val widgetRefresher = WidgetRefresher()
        return try {
            ids.forEach { id ->
                GlobalScope.launch {
                    widgetRefresher.createRemoteViews(context).also {
                        widgetManager.updateAppWidget(id, it)
                    }
                }
            }
            // The count is returned once the launches are queued, before any updateAppWidget call
            // has run.
            ids.size
        } catch (_: Exception) {
            -1
        }
    }
}
