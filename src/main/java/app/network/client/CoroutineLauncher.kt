/*
 * Starts suspend blocks in GlobalScope on the main dispatcher and catches any Throwable, printing
 * it instead of letting it propagate; launchCatching also hands it to a callback.
 */
package app.network.client

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineLauncher {
    fun <T> launch(function: suspend () -> T): Job {
        // The block's result T is discarded, and the job is not tied to any lifecycle, so only the
        // returned Job can cancel it.
        return GlobalScope.launch(Dispatchers.Main) {
            try {
                function()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    fun <T> launchCatching(function: suspend () -> T, error: (Throwable) -> Unit): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            try {
                function()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                error(throwable)
            }
        }
    }
}
