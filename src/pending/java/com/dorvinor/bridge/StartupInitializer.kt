package com.dorvinor.bridge

import android.app.Application
import android.content.Context
import app.analytics.AnalyticsReporter
import app.logger.EventLoggerHost
import app.plugin.loader.AppInitializer
import app.plugin.loader.startup.api.PluginLoader

class StartupInitializer : AppInitializer {
    override val priority: Int
        get() = PluginLoader.lock.toPriority()

    override fun onAttach(application: Application, baseContext: Context, isDebug: Boolean) {
        if (!isDebug) return
        EventLoggerHost.getInstance().register(AnalyticsReporter())
    }

    override fun onTerminate(application: Application) {}
    override fun onUpgrade(application: Application, pluginVersion: Int) {}
    override fun onCreate(application: Application, isDebug: Boolean) {}
    override fun onLowMemory(application: Application) {}
}
