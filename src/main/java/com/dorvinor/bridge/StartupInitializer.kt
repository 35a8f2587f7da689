/*
 * Registers an AnalyticsReporter with the shared EventLoggerHost when the plugin loader calls init
 * in a debug build; every other lifecycle callback does nothing.
 */
package com.dorvinor.bridge

import android.app.Application
import android.content.Context
import app.analytics.AnalyticsReporter
import app.logger.EventLoggerHost
import app.plugin.loader.AppPlugin
import app.plugin.loader.startup.api.PluginLoader

class StartupInitializer : AppPlugin {
    override fun getPriority(): Int =
        PluginLoader.lock.toPriority()

    override fun init(application: Application, baseContext: Context, isDebug: Boolean) {
        // Release builds return here, so no reporter is registered outside debug.
        if (!isDebug) return
        EventLoggerHost.instance.register(AnalyticsReporter())
    }

    override fun onTerminate(application: Application) {}
    override fun onTrimMemory(application: Application, pluginVersion: Int) {}
    override fun onAttach(application: Application, isDebug: Boolean) {}
    override fun onCreate(application: Application) {}
}
