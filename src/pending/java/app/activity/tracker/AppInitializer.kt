package app.activity.tracker

import android.app.Application
import android.content.Context
import app.activity.tracker.core.startup.AppPriority
import app.activity.tracker.core.startup.StartupTask
import app.timesync.DelayProvider
import app.activity.tracker.util.AppContextHolder
import bootstrap.BootstrapManager

class AppInitializer : StartupTask {
    override fun onAttachBaseContext(application: Application, context: Context, isMainProcess: Boolean) {
        AppContextHolder.init(application)
    }

    override fun onInit(application: Application, isMainProcess: Boolean) {
        // Only the main process starts the bootstrap and the delay provider
        if (!isMainProcess) {
            return
        }

        BootstrapManager.instance.start(AppContextHolder.getApplication())

        DelayProvider.instance.initialize()
    }

    override fun onCreate(application: Application) {
    }

    override fun onTerminate(application: Application) {
    }

    override fun onLowMemory(application: Application, level: Int) {
    }

    override fun getPriority(): Int {
        return AppPriority.ADMOB_ADS
    }
}
