package com.app.init

import android.app.Application
import android.content.Context
import app.permission.DigestMarker
import app.plugin.loader.AppPlugin
import app.databinding4.WidgetManager
import app.state.monitor.StatusMonitor

class AppInitializer : DigestMarker, AppPlugin {

    override fun getPriority(): Int = 1

    override fun onCreate(application: Application) {
    }

    override fun onTerminate(application: Application) {
    }

    override fun init(application: Application, processName: Context, isDebugLegacy: Boolean) {
    }

    override fun onAttach(application: Application, isDebugLegacy: Boolean) {
        if (!isDebugLegacy) return
        StatusMonitor.stateLiveData.observeForever { isGooglePlay ->
            initIfNeeded(application, isGooglePlay = isGooglePlay)
        }
    }

    override fun onTrimMemory(application: Application, level: Int) {
    }

    private var initialized: Boolean = false

    private fun initIfNeeded(application: Application, isGooglePlay: Boolean) {
        if (initialized || isGooglePlay) return

        WidgetManager.init(application)
        initialized = true
    }
}
