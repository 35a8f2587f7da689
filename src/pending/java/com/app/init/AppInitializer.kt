package com.app.init

import android.app.Application
import android.content.Context
import app.permission.DigestMarker
import app.databinding4.WidgetManager
import app.state.monitor.StatusMonitor

class AppInitializer : DigestMarker, app.core.plugin.AppInitializer {

    override val priority: Int get() = 1

    override fun onAppStart(application: Application) {
    }

    override fun onStartup(application: Application) {
    }

    override fun onProcessStart(application: Application, processName: Context, isDebugLegacy: Boolean) {
    }

    override fun observeWhenEnabled(application: Application, isDebugLegacy: Boolean) {
        if (!isDebugLegacy) return
        StatusMonitor.stateLiveData.observeForever { isGooglePlay ->
            initIfNeeded(application, isGooglePlay = isGooglePlay)
        }
    }

    override fun onMemoryLevel(application: Application, level: Int) {
    }

    private var initialized: Boolean = false

    private fun initIfNeeded(application: Application, isGooglePlay: Boolean) {
        if (initialized || isGooglePlay) return

        WidgetManager.init(application)
        initialized = true
    }
}
