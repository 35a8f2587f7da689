/*
 * A startup plugin that works only in the main process: it registers an ad stats reporter with the
 * page presenter and links the config enabled state to the alarm check observer. Its other
 * lifecycle callbacks do nothing.
 */
package app.startup.init

import android.app.Application
import android.content.Context
import app.activity.tracker.ConfigManager
import app.pages.navigation.FragmentPagePresenter
import app.plugin.loader.AppPlugin
import app.core.base.plugin.loader.InitPriority

class StatsInitializer : AppPlugin {
    override fun getPriority(): Int {
        return InitPriority.STATS.value
    }

    override fun init(application: Application, context: Context, isMainProcess: Boolean) {
        if (!isMainProcess) return
        val presenter = FragmentPagePresenter.get()
        presenter.register(AdStatsReporter())
        // The observer is a singleton registered forever and never removed. LiveData also delivers
        // the current value to it at once if one is already set.
        ConfigManager.getInstance().enabledState.observeForever(LogFlushObserver)
    }

    override fun onCreate(application: Application) {}

    override fun onAttach(application: Application, isForeground: Boolean) {}

    override fun onTrimMemory(application: Application, level: Int) {}

    override fun onTerminate(application: Application) {}
}
