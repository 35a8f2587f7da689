package com.e.startup

import android.app.Application
import android.content.Context
import app.lifecycle.observer.ObserverHub
import app.core.framework.init.api.ApplicationInitializer
import app.lifecycle.flow.LifecycleBinder
import app.navigation.AppContextHolder

/**
 * 初始化器
 */
class AppInitializer : ApplicationInitializer {

    override fun getPriority(): Int = 1

    override fun onAppInit(application: Application, isMainProcess: Boolean) {
        AppContextHolder.init(application)
        ObserverHub.getInstance().setDelegate(LifecycleBinder())
    }

    override fun onAppAttached(application: Application) {
    }

    override fun onAppCreated(application: Application) {
    }

    override fun onAppContextReady(application: Application, baseContext: Context, isMainProcess: Boolean) {
    }

    override fun onAppTrimMemory(application: Application, level: Int) {
    }
}
