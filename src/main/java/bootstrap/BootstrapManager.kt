package bootstrap

import android.app.Application
import app.startup.AppStartup
import app.support.context.AppFacade

/** Runs the app's [AppStartup] services, once. */
class BootstrapManager private constructor() {

    @Volatile
    private var started = false

    @Synchronized
    fun start(application: Application) {
        if (started) return
        started = true
        AppFacade.builderFor(AppStartup::class.java).load().forEach { it.init(application) }
    }

    companion object {
        @JvmStatic
        val instance: BootstrapManager by lazy { BootstrapManager() }
    }
}
