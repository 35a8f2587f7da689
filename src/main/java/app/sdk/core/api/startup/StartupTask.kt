package app.sdk.core.api.startup

import app.cache.AppSdk
import app.data.repo.DataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The start-up fetch the consent flow waits on: queued as the SDK's pending task, it refreshes
 * the user record in the background so that [DataRepository.user] gets its answer (server,
 * device copy or fallback).
 */
object StartupTask {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun run() {
        AppSdk.postPendingTask {
            scope.launch { DataRepository.getInstance().refreshUser() }
        }
    }
}
