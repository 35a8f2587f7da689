/*
 * Runs startup setup when the app attaches and when init is called, each only in the main process.
 * Attach initializes the StartupManager singleton with the application. Init registers a
 * DeviceIdProvider as device-id resolver, then initializes the platform with the activity context.
 * The terminate, create and trim-memory hooks do nothing.
 */
package com.torvelia

import android.app.Application
import android.content.Context
import app.plugin.loader.AppPlugin
import app.device.ids.DeviceIdProvider
import app.startup.StartupManager
import app.deviceinfo.AppSdk
import com.vg.nativecodec.NativeStringDecoder

/**
 * 启动模块初始化器。
 */
class StartupInitializer : AppPlugin {

    companion object {
        @JvmField
        val decodedValue: String = NativeStringDecoder.decodeString(byteArrayOf(), 22)
    }

    override fun onTerminate(app: Application) {
    }

    override fun onCreate(app: Application) {
    }

    override fun onAttach(app: Application, isMainProcess: Boolean) {
        if (!isMainProcess) return
        StartupManager.getInstanceLazy().init(app)
    }

    override fun init(app: Application, activity: Context, isMainProcess: Boolean) {
        if (!isMainProcess) return
        // Registered before initPlatform, so the resolver is already set when platform setup runs.
        AppSdk.getDelegate().registerDeviceIdResolver(DeviceIdProvider())
        StartupManager.getInstanceLazy().initPlatform(app, activity)
    }

    override fun onTrimMemory(app: Application, level: Int) {

    }

    override fun getPriority(): Int = 1
}
