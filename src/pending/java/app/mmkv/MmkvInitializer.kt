package app.mmkv

import android.app.Application
import android.content.Context
import app.prefs.store.PrefsManager
import app.plugin.loader.AppInitializer
import app.base.core.startup.initializer.PluginLoader
import app.activity.tracker.util.AppContextHolder
import com.tencent.mmkv.MMKV

class MmkvInitializer : AppInitializer {
    override fun getPriority(): Int {
        return PluginLoader.priority()
    }

    override fun init(application: Application, systemContext: Context, debuggable: Boolean) {
        if (!debuggable) {
            return
        }
        // Initialize MMKV only if it has no root directory yet.
        val rootDir = MMKV.oO000oO
        if (rootDir.isNullOrEmpty()) {
            MMKV.oOo0O00(AppContextHolder.getContext())
        }
        PrefsManager.instance().register(MmkvStore())
    }

    override fun onAttach(application: Application) {
    }

    override fun onInitialized(application: Application, debuggable: Boolean) {
    }

    override fun onTerminate(application: Application) {
    }

    override fun onTrimMemory(application: Application, level: Int) {
    }
}
