/*
 * Hooks the tracker into the app's lifecycle. init stores the application in AppContextHolder and
 * registers it with ActivityTracker. onAttach, in the main process only, starts BootstrapManager
 * with the application read back from that holder, then initializes DelayProvider. The remaining
 * hooks do nothing.
 */
package app.activity.tracker

import android.app.Application
import android.content.Context
import app.activity.tracker.core.startup.AppPriority
import app.plugin.loader.AppPlugin
import app.timesync.DelayProvider
import app.activity.tracker.util.AppContextHolder
import bootstrap.BootstrapManager

class AppInitializer : AppPlugin {
    override fun init(application: Application, context: Context, isMainProcess: Boolean) {
        AppContextHolder.init(application)
        ActivityTracker.getInstance().register(application)
    }

    override fun onAttach(application: Application, isMainProcess: Boolean) {
        // Only the main process starts the bootstrap and the delay provider
        if (!isMainProcess) {
            return
        }

        // This depends on init having already filled AppContextHolder.
        BootstrapManager.instance.start(AppContextHolder.getApplication())

        DelayProvider.instance.initialize()
    }

    override fun onCreate(application: Application) {
    }

    override fun onTerminate(application: Application) {
    }

    override fun onTrimMemory(application: Application, level: Int) {
    }

    override fun getPriority(): Int {
        return AppPriority.ADMOB_ADS
    }
}
