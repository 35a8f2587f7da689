package app.startup

import android.app.Application

/** A start-up service, run once by the bootstrap in the main process. */
interface AppStartup {
    fun init(application: Application)
}
