/*
 * Plugin whose lifecycle hooks are all empty and whose priority is 0. It holds a StorageProvider
 * that is resolved lazily through RouteUtils.navigate on first access and then cast.
 */
package com.pelvonor

import android.app.Application
import android.content.Context
import app.common.codec.string.decoder.StringDecoder
import app.deeplink.RouteUtils
import app.route.service.storage.StorageProvider
import app.plugin.loader.AppPlugin

class InitTask : AppPlugin {

    override fun onAttach(application: Application, isMainProcess: Boolean) {
    }
    override fun getPriority(): Int {
        return 0
    }

    override fun onCreate(application: Application) {
    }
    override fun onTrimMemory(application: Application, level: Int) {}
    override fun init(application: Application, base: Context, isMainProcess: Boolean) {
    }

    override fun onTerminate(application: Application) {}

    private val serviceLazy: StorageProvider by lazy {
        // The cast throws ClassCastException if the route resolves to something other than a
        // StorageProvider.
        RouteUtils.navigate(StringDecoder.decodeString(byteArrayOf(), 102)) as StorageProvider
    }

    private val service: StorageProvider get() = serviceLazy
}
