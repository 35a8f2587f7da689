/*
 * Registers a startup plugin that, on attach, stores the application in AppContextHolder and gives
 * ObserverHub's shared instance a LifecycleBinder as its delegate; every other plugin callback
 * does nothing.
 */
package com.e.startup

import android.app.Application
import android.content.Context
import app.lifecycle.observer.ObserverHub
import app.plugin.loader.AppPlugin
import app.lifecycle.flow.LifecycleBinder
import app.navigation.AppContextHolder

/**
 * 初始化器
 */
class AppInitializer : AppPlugin {

    override fun getPriority(): Int = 1

    /**
     * This runs in every process, because isMainProcess is never checked.
     */
    override fun onAttach(application: Application, isMainProcess: Boolean) {
        AppContextHolder.init(application)
        ObserverHub.instance.setDelegate(LifecycleBinder())
    }

    override fun onTerminate(application: Application) {
    }

    override fun onCreate(application: Application) {
    }

    override fun init(application: Application, baseContext: Context, isMainProcess: Boolean) {
    }

    override fun onTrimMemory(application: Application, level: Int) {
    }
}
