/*
 * In debuggable builds only, ensures the MMKV library is initialized and registers an MmkvStore
 * with PrefsManager; release builds register nothing. Priority comes from PluginLoader and the
 * remaining lifecycle hooks are empty.
 */
package app.mmkv

import android.app.Application
import android.content.Context
import app.prefs.store.PrefsManager
import app.plugin.loader.AppPlugin
import app.base.core.startup.initializer.PluginLoader
import app.activity.tracker.util.AppContextHolder
import com.tencent.mmkv.MMKV

class MmkvInitializer : AppPlugin {
    override fun getPriority(): Int {
        return PluginLoader.priority()
    }

    override fun init(application: Application, systemContext: Context, debuggable: Boolean) {
        if (!debuggable) {
            return
        }
        // Initialize MMKV only if it has no root directory yet.
        val rootDir = MMKV.getRootDir()
        // A non-empty root directory means MMKV is already set up, so initialize runs at most once
        // here; registration of the store happens in both cases.
        if (rootDir.isNullOrEmpty()) {
            MMKV.initialize(AppContextHolder.getContext())
        }
        PrefsManager.getInstance().register(MmkvStore())
    }

    override fun onCreate(application: Application) {
    }

    override fun onAttach(application: Application, debuggable: Boolean) {
    }

    override fun onTerminate(application: Application) {
    }

    override fun onTrimMemory(application: Application, level: Int) {
    }
}
